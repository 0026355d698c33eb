/*
 * Wraps one target so it can act as a success listener, a mapper or a runnable block; each method
 * casts `target` to its own type, so an instance works only for the method matching what it holds.
 */
package app.auth;

import com.google.android.gms.tasks.OnSuccessListener;

import app.callback.BlockRunner;
import campaigns.Campaign;
import func.Mapper;
import functions.OneArgFunction;
import tokens.TokenHolder;

public final class CallbackAdapter implements OnSuccessListener, Mapper, BlockRunner.Block {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        // The input is ignored and the stored campaign is returned.
        return (Campaign) target;
    }

    @Override
    public Object execute() {
        return ((TokenHolder) target).fetchToken();
    }

    @Override
    public void onSuccess(Object value) {
        OneArgFunction callback = (OneArgFunction) target;
        callback.invoke(value);
    }
}
