/*
 * Bundles three zero-argument actions behind one Function0, picking the behavior by classId and
 * casting captured to the type that branch needs. Case 0 launches a menu-refresh coroutine in a
 * learning-subject view model's scope, and the default case calls LaunchViewModel.retry. Case 1
 * drives a Microsoft sign-in through FirebaseAuth: it resumes a stored task if it is less than an
 * hour old, and otherwise registers a local broadcast receiver, records the Firebase app name in
 * shared preferences and starts the sign-in activity. A resumed task reports to ImpressionHandler
 * and ContextualTriggerListener, while a new or refused attempt reports to SignInSuccessCallback
 * and SignInFailureListener.
 */
package app.stopwatch.learningsubject;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.internal.firebase_auth_api.zzaq;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import app.auth.ContextualTriggerListener;
import app.auth.ImpressionHandler;
import app.auth.MicrosoftSignInManager;
import app.auth.SignInFailureListener;
import auth.SignInSuccessCallback;
import app.host.FragmentHostActivity;
import app.launch.LaunchViewModel;

import function.Function0;

import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel;

import logging.AppLogger;

import coroutines.CoroutineBuilders;

import common.FirebaseAppHandle;

import authinternal.AuthIntentReceiver;
import authinternal.PendingResultHolder;
import authinternal.ReceiverState;

import broadcast.LocalBroadcastManager;
import oauth.SignInRequest;
import listener.SuccessListenerAdapter;

import core.Unit;

public final class AuthSignInAction implements Function0 {
    /**
     * Selects the branch run by invoke: 0, 1, or any other value for the default case. It must
     * match the runtime type of captured, or the cast in that branch throws ClassCastException.
     */
    public final int classId;
    public final Object captured;

    public AuthSignInAction(Object obj, int i) {
        this.classId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        // Set in both arms of the receiver check, so the same listeners attach to either the
        // already-failed task or the task tied to the sign-in activity.
        Task continueWithTask;
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                StopwatchLearningSubjectViewModel stopwatchLearningSubjectViewModel = (StopwatchLearningSubjectViewModel) this.captured;
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(stopwatchLearningSubjectViewModel), null, null, new RefreshLearningSubjectMenuCoroutine(stopwatchLearningSubjectViewModel, null), 3);
                return unit;
            case 1:
                MicrosoftSignInManager signInManager = (MicrosoftSignInManager) this.captured;
                FirebaseAuth firebaseAuth = signInManager.auth;
                PendingResultHolder pendingResult = firebaseAuth.o.pendingResult;
                // Stays null when the stored task is too old. For example, an age of 3,540,000 ms
                // reuses the task, while 3,660,000 ms leaves it null and a fresh attempt follows.
                Task pendingTask = null;
                // A pending sign-in task is only reused within one hour.
                if (System.currentTimeMillis() - pendingResult.timestamp < 3600000L) {
                    pendingTask = pendingResult.pendingTask;
                }
                if (pendingTask != null) {
                    AppLogger.LogSink logSink = AppLogger.INSTANCE;
                    logSink.log("Pending task is about to start.");
                    // Returns right after wiring the stored task, so no receiver is registered and
                    // no new activity is started while that attempt is still pending.
                    pendingTask.addOnSuccessListener(new ImpressionHandler(signInManager)).addOnFailureListener(new ContextualTriggerListener(signInManager));
                    return unit;
                }
                // Whenever f is non-null, c() runs before the new attempt begins; the log lines
                // state that a sign-out is required.
                if (firebaseAuth.f != null) {
                    AppLogger.LogSink logSink2 = AppLogger.INSTANCE;
                    logSink2.log("Current user exists, sign-out is required.");
                    logSink2.log("signOut()");
                    firebaseAuth.c();
                }
                AppLogger.INSTANCE.log("start activity for sign-in.");
                SignInRequest request = signInManager.request;
                // Both checks throw before any receiver is registered, so a missing request or
                // activity leaves receiverState untouched.
                Preconditions.checkNotNull(request);
                FragmentHostActivity activity = signInManager.activity;
                Preconditions.checkNotNull(activity);
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                ReceiverState receiverState = firebaseAuth.o.receiverState;
                // Only one receiver may be registered at a time. A call made while the flag is set
                // gets a failed task built from Status 17057 and does not start another activity.
                if (receiverState.registered) {
                    continueWithTask = Tasks.forException(zzach.zza(new Status(17057, null, null, null)));
                } else {
                    // The receiver is handed taskCompletionSource, and the task taken after the
                    // activity starts is that same source's task.
                    AuthIntentReceiver receiver = new AuthIntentReceiver(receiverState, activity, taskCompletionSource, firebaseAuth);
                    receiverState.receiver = receiver;
                    LocalBroadcastManager.getInstance(activity)
                            .registerReceiver(receiver,
                            new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT"));
                    // Flagged right after registration, so a later call made while the flag stays
                    // true takes the failing branch above.
                    receiverState.registered = true;
                    Context applicationContext = activity.getApplicationContext();
                    zzaq<String> keyForPendingIntentCreation = PendingResultHolder.keyForPendingIntentCreation;
                    Preconditions.checkNotNull(applicationContext);
                    // Stores the Firebase app name in a fixed preferences file. commit writes
                    // synchronously, so the value is saved before the sign-in activity starts.
                    SharedPreferences.Editor edit = applicationContext.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit();
                    FirebaseAppHandle firebaseApp = firebaseAuth.a;
                    firebaseApp.checkNotDeleted();
                    edit.putString("firebaseAppName", firebaseApp.name);
                    edit.commit();
                    request.startSignInActivity(activity);
                    continueWithTask = taskCompletionSource.getTask();
                }
                SignInSuccessCallback successCallback = new SignInSuccessCallback(signInManager);
                // Attaches the manager's listeners to whichever task was chosen, including the
                // already-failed one from the registered branch.
                continueWithTask.addOnSuccessListener(new SuccessListenerAdapter(successCallback)).addOnFailureListener(new SignInFailureListener(signInManager));
                return unit;
            default:
                LaunchViewModel.retry((LaunchViewModel) this.captured);
                return unit;
        }
    }
}
