/*
 * Serves two unrelated roles with the same pair of captured objects. As a Task completion listener
 * it holds a StopwatchCompleteFragment and its UiState; after a successful review-info request it
 * launches the review flow on the fragment's activity and, on success, logs through EventHandler
 * kind 0. As a Function it holds a ReviewSource and a ReviewArgument and nests M7 objects built
 * from the store, source and argument.
 */
package app.stopwatch.ui;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.func.Function;
import callbacks.ListenerAdapter;
import callbacks.SourceAction;
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteFragment;
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel;
import kotlin.jvm.internal.Intrinsics;
import listeners.FailureListener;
import review.ReviewCombiner;
import review.ReviewMapper;
import review.ReviewResult;
import review.ReviewSource;
import review.ReviewStore;
import reviewmodel.ReviewArgument;

public final class ReviewRequestFunction implements OnCompleteListener, Function {
    public final Object first;
    public final Object second;

    public ReviewRequestFunction(Object obj, Object obj2)
    {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public Object apply(Object obj) {
        ReviewStore store = (ReviewStore)obj;
        ReviewSource reviewSource = (ReviewSource)this.first;
        // getClass throws if reviewSource is null, before it is used.
        reviewSource.getClass();
        ReviewArgument reviewArgument = (ReviewArgument)this.second;
        // reviewSource.current is read here and again for currentJust, so each read reflects the
        // source at that moment.
        ReviewResult result = store.combine(reviewArgument.value(), reviewSource.current());
        A.p_2.v(result, "The item is null");
        M7.j_2 just = new M7.j_2<>(result);
        ReviewMapper mapper = new ReviewMapper(reviewSource, reviewArgument);
        M7.e_2 mapped = new M7.e_2<>(just, mapper);
        ReviewResult current = reviewSource.current();
        M7.j_2 currentJust = new M7.j_2<>(current);
        M7.n_2 combined = new M7.n_2<>(mapped, currentJust);
        ReviewCombiner combiner = new ReviewCombiner(store, reviewArgument);
        M7.k_2 next = new M7.k_2<>(combined, combiner);
        SourceAction action = new SourceAction(reviewSource);
        return new M7.h_2<>(next, action);
    }

    @Override
    public void onComplete(Task task) {
        StopwatchCompleteFragment stopwatchCompleteFragment = (StopwatchCompleteFragment)this.first;
        Intrinsics.checkNotNullParameter(stopwatchCompleteFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // Launching needs a successful request and stopwatchCompleteFragment.A() to be true;
        // otherwise nothing more happens.
        if(task.isSuccessful() && stopwatchCompleteFragment.A()) {
            Activity activity = stopwatchCompleteFragment.p();
            // A fragment with no activity skips the launch.
            if(activity != null) {
                ReviewManager reviewManager = stopwatchCompleteFragment.reviewManager;
                if(reviewManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                    throw null;
                }
                Task taskA = reviewManager.launchReviewFlow(activity, (ReviewInfo)task.getResult());
                // EventHandler kind 0 casts first to the UiState and second to the fragment, so
                // the arguments go in that order.
                EventHandler eventHandler = new EventHandler(0, (StopwatchCompleteViewModel.UiState)this.second, stopwatchCompleteFragment);
                // Success runs eventHandler through ListenerAdapter; failures go to a
                // FailureListener built with 1.
                taskA.addOnSuccessListener(new ListenerAdapter(eventHandler, 1)).addOnFailureListener(new FailureListener(1));
            }
        }
    }
}
