/*
 * Turns a tapped settings item into an action. It resolves the item's title and, for two types, a
 * URL, then logs a button click with the title. It then uses the item's ordinal to pick a job to
 * launch in the view model's scope, or an event to emit. Cases that open pages pack the address
 * and title into a Bundle under key_url and key_url_title. Several cases read the address from the
 * locally cached profile and open nothing when no profile is cached. The view model's logger,
 * profile use case and event stream are the shared state.
 */
package app.settings.menu;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;

import builders.UrlBuilder;
import coroutines.CoroutineBuilders;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import urls.UrlUtils;

import jp.torretro.domain.profile.FetchUserProfileUseCase;
import jp.torretro.model.domain.profile.ProfileEntity;
import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.model.type.SettingsType;

/**
 * Handles click events for settings menu items.
 */
public final class SettingsMenuClickHandler implements Function1<SettingsType, Unit> {
    /**
     * Supplies the coroutine scope, analytics logger, profile use case and event stream that
     * invoke uses.
     */
    public final SettingsMenuViewModel settingsMenuViewModel;
    /**
     * Used only for string resources and the package name.
     */
    public final Context context;

    public SettingsMenuClickHandler(SettingsMenuViewModel settingsMenuViewModel, Context context) {
        this.settingsMenuViewModel = settingsMenuViewModel;
        this.context = context;
    }

    @Override
    public Unit invoke(SettingsType it) {
        // Calculate URL and title first as we need them for both analytics and the opened screen
        String url = null;
        // Resolves the item's title resource, so every item must carry a valid string id; the text
        // names both the analytics event and the opened page.
        String title = context.getString(it.getTitle());
        
        // Only the two types below get an address; for every other type url stays null when the
        // second switch reads it.
        switch (it) {
            case LOGIN_SETTINGS:
                // Joins a host string from resources with the settings path; UrlUtils decides how
                // the two pieces meet.
                url = UrlUtils.append(context.getString(2132017573), "/setting?iframe=true");
                break;
            case TRAINING_TARGET_SETTINGS:
                // Combines scheme, a host from resources and the target path into one address.
                url = UrlBuilder.build("https://", context.getString(2132017572), "/student/target");
                break;
        }
        
        // Read up front for the job that receives the package name.
        String packageName = context.getPackageName();
        // Logged before dispatch, so the click is recorded even when the case opens nothing or no
        // case matches.
        settingsMenuViewModel.analyticsLogger.logEvent(Event.BUTTON_CLICK, title);
        FetchUserProfileUseCase fetchUserProfileUseCase = settingsMenuViewModel.fetchUserProfileUseCase;

        // Cases are SettingsType ordinals.
        switch (it.ordinal()) {
            // Uses the cached profile's about-notification address, not url; with no cached
            // profile the click ends after logging.
            case 8: {
                ProfileEntity localProfileEntity = fetchUserProfileUseCase.getLocalProfileEntity();
                if (localProfileEntity != null) {
                    Bundle bundle = BundleKt.bundleOf(
                            new Pair<>("key_url", localProfileEntity.getAboutNotification()),
                            new Pair<>("key_url_title", title));
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsMenuViewModel), null, null,
                            new OpenAboutNotificationJob(settingsMenuViewModel, bundle, null), 3);
                }
                break;
            }
            // Needs neither profile nor address; the job gets only the view model.
            case 2: {
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsMenuViewModel), null, null,
                        new ShowSettingsScreenJob(settingsMenuViewModel, null), 3);
                break;
            }
            // Requires a cached profile, yet sends the url from the first switch rather than a
            // profile field.
            case 1:
                if (fetchUserProfileUseCase.getLocalProfileEntity() != null) {
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("key_url", url), new Pair<>("key_url_title", title));
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsMenuViewModel), null, null,
                            new OpenProfileUrlJob(settingsMenuViewModel, bundle, null), 3);
                }
                break;
            // Gives the job the app's own package name instead of a Bundle.
            case 4: {
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsMenuViewModel), null, null,
                        new OpenPackageJob(settingsMenuViewModel, packageName, null), 3);
                break;
            }
            // Opens url with no cached-profile check.
            case 3: {
                Bundle bundle = BundleKt.bundleOf(new Pair<>("key_url", url), new Pair<>("key_url_title", title));
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsMenuViewModel), null, null,
                        new OpenUrlJob(settingsMenuViewModel, bundle, null), 3);
                break;
            }
            // Reads the guide address from the cached profile and does nothing without one.
            case 6: {
                ProfileEntity localProfileEntity = fetchUserProfileUseCase.getLocalProfileEntity();
                if (localProfileEntity != null) {
                    Bundle bundle = BundleKt.bundleOf(
                            new Pair<>("key_url", localProfileEntity.getGuide()),
                            new Pair<>("key_url_title", title));
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsMenuViewModel), null, null,
                            new OpenGuideJob(settingsMenuViewModel, bundle, null), 3);
                }
                break;
            }
            // Same profile gate as the guide case, but with the FAQ address.
            case 7: {
                ProfileEntity localProfileEntity = fetchUserProfileUseCase.getLocalProfileEntity();
                if (localProfileEntity != null) {
                    Bundle bundle = BundleKt.bundleOf(
                            new Pair<>("key_url", localProfileEntity.getFaq()),
                            new Pair<>("key_url_title", title));
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsMenuViewModel), null, null,
                            new OpenFaqJob(settingsMenuViewModel, bundle, null), 3);
                }
                break;
            }
            // Two ordinals share one branch and open the profile's terms address.
            case 9:
            case 10: {
                ProfileEntity localProfileEntity = fetchUserProfileUseCase.getLocalProfileEntity();
                if (localProfileEntity != null) {
                    Bundle bundle = BundleKt.bundleOf(
                            new Pair<>("key_url", localProfileEntity.getTerms()),
                            new Pair<>("key_url_title", title));
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsMenuViewModel), null, null,
                            new OpenTermsJob(settingsMenuViewModel, bundle, null), 3);
                }
                break;
            }
            // Launches a job that needs only the view model.
            case 11: {
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsMenuViewModel), null, null,
                        new ShowInfoScreenJob(settingsMenuViewModel, null), 3);
                break;
            }
            // Like the info case, this job gets nothing beyond the view model.
            case 13: {
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsMenuViewModel), null, null,
                        new ShowExtraScreenJob(settingsMenuViewModel, null), 3);
                break;
            }
            case 14: {
                // The only case that starts no coroutine; the event is emitted at once and the
                // returned value is not used.
                settingsMenuViewModel.uiEvents.tryEmit(SettingsActionEvent.INSTANCE);
                break;
            }
            // Ordinals 0, 5 and 12, and any above 14, land here and only log the click.
            default:
                break;
        }
        
        return Unit.INSTANCE;
    }
}
