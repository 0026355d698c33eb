/*
 * Holds one target that each interface method casts to its own type. Accepting a batch collects
 * the payload ids of its campaigns and subscribes a clear operation over the stored impressions
 * with those ids. A success callback passes the sign-in credential to the manager's token handler.
 * Running the job tracks a non-test impression, with a conversion flag chosen by message type. It
 * then queues the impression to every click listener, test or not.
 */
package app.auth;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;

import campaigns.Campaign;
import checks.Checks;
import credentials.SignInResult;
import dispatch.Dispatch;
import func.Job;
import func.ValueConsumer;
import inapp.ClearOp;
import inapp.ImpressionSource;
import inapp.ImpressionStore;
import inapp.ImpressionTask;
import inapp.Notifier;
import inapp.Tracker;
import listeners.ImpressionListener;
import logs.ComposeUtils;
import messages.BannerImpression;
import messages.CardImpression;
import messages.ImageImpression;
import messages.Impression;
import messages.ModalImpression;
import models.Batch;
import models.Item;
import operators.Subscriber;
import reactive.Source;

public final class ImpressionHandler implements OnSuccessListener, Job, ValueConsumer {
    public final Object target;

    public ImpressionHandler(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        Batch batch = (Batch) value;
        ImpressionStore impressionStore = ((ImpressionSource) target).impressionStore;
        HashSet set = new HashSet<>();
        for (Campaign campaign : batch.getCampaigns()) {
            // Vanilla-payload campaigns contribute their vanilla payload id, every other type the
            // other payload's id; repeated ids collapse in the set.
            set.add(campaign.getPayloadType().equals(Campaign.PayloadType.VANILLA_PAYLOAD) ? campaign.getVanillaPayload().getId() : campaign.getOtherPayload().getId());
        }
        ComposeUtils.debug("Potential impressions to clear: " + set.toString());
        Source<Item> impressions = impressionStore.readImpressions();
        Item emptyItem = ImpressionStore.EMPTY_ITEM;
        Checks.requireNonNull(emptyItem, "item is null");
        // The fallback source holds the empty item, which was checked non-null just above.
        Source withDefault = impressions.orElse(Source.of(emptyItem));
        ClearOp clearOp = new ClearOp(0, impressionStore, set);
        new Subscriber<>(withDefault, clearOp).subscribe();
    }

    @Override
    public void onSuccess(Object value) {
        SignInResult result = (SignInResult) value;
        MicrosoftSignInManager microsoftSignInManager = (MicrosoftSignInManager) target;
        microsoftSignInManager.onTokenResult(result.getCredential());
    }

    @Override
    public void run() {
        ImpressionTask impressionTask = (ImpressionTask) target;
        Tracker tracker = impressionTask.tracker;
        Impression impression = impressionTask.impression;
        // Test impressions skip the id fetch and tracking but still reach the click listeners
        // below.
        if (!impression.metadata.isTest) {
            Task idTask = tracker.idSource.fetch();
            ImpressionListener successListener = new ImpressionListener(tracker, impression);
            // The listener runs on the tracker's executor only after the id fetch succeeds.
            // Tracking below does not wait for it.
            idTask.addOnSuccessListener(tracker.executor, successListener);
            boolean countAsConversion = false;
            boolean empty;
            switch (impression.messageType) {
                case CARD:
                    {
                        CardImpression card = (CardImpression) impression;
                        boolean hasPrimary = !Tracker.isEmpty(card.primaryTextColor);
                        boolean hasSecondary = !Tracker.isEmpty(card.secondaryTextColor);
                        // A card counts as a conversion only when both text colors are non-empty;
                        // one missing color leaves the flag false.
                        if (hasPrimary && hasSecondary) {
                            countAsConversion = true;
                        }
                        break;
                    }
                case MODAL:
                    // Modal and banner impressions count when their text is non-empty; image-only
                    // ones count when the image URL is non-empty.
                    empty = Tracker.isEmpty(((ModalImpression) impression).text);
                    countAsConversion = !empty;
                    break;
                case BANNER:
                    empty = Tracker.isEmpty(((BannerImpression) impression).text);
                    countAsConversion = !empty;
                    break;
                case IMAGE_ONLY:
                    empty = Tracker.isEmpty(((ImageImpression) impression).imageUrl);
                    countAsConversion = !empty;
                    break;
                default:
                    {
                        // Unknown message types log an error and are tracked with the conversion
                        // flag still false.
                        Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                        break;
                    }
            }
            tracker.track(impression, "fiam_impression", countAsConversion);
        }
        Notifier notifier = tracker.impressionClicksNotifier;
        // Each registered listener gets its own dispatch, queued on the notifier's executor rather
        // than called here.
        for (Notifier.Listener listener : notifier.listeners.values()) {
            Dispatch dispatch = new Dispatch(listener, impression);
            notifier.executor.execute(dispatch);
        }
    }
}
