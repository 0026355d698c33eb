/*
 * Zero-argument action chosen by kind. Kind 0 sends AppBarUiEvent.OpenBrowser to a captured UI
 * event callback, and any other kind finishes the activity that hosts a captured ClosingFragment.
 */
package app.portal.bridge;

import androidx.fragment.app.Fragment;

import dialog.ClosingFragment;
import functions.Function0;
import functions.Function1;
import jp.torretro.portal.presentation.AppBarUiEvent;
import jvm.Intrinsics;
import stdlib.Unit;

public final class FinishActivityAction implements Function0 {
    public final int kind;
    public final Object target;

    public FinishActivityAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    Function1 uiEvent = (Function1) target;
                    Intrinsics.checkNotNullParameter(uiEvent, "$uiEvent");
                    uiEvent.invoke(AppBarUiEvent.OpenBrowser.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // requireActivity throws IllegalStateException when the fragment has no
                    // activity, so this action must only run while the fragment is attached.
                    Fragment fragment = (ClosingFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.requireActivity().finish();
                    return Unit.INSTANCE;
                }
        }
    }
}
