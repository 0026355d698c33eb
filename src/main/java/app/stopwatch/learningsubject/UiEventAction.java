/*
 * Three zero-argument actions sit behind one Function0, chosen by classId. Case 0 runs an optional
 * callback, case 1 sends Open through a UI event callback, and the default case calls
 * launchRefresh(true) on the dialog's multi-account view model.
 */
package app.stopwatch.learningsubject;

import function.Function0;
import function.Function1;

import jp.torretro.portal.presentation.PortalEvent;

import multiaccount.MultiAccountViewModel;

import app.dialog.PortalErrorDialog;

import core.Unit;

public final class UiEventAction implements Function0 {
    public final int classId;
    public final Object captured;

    public UiEventAction(Object obj, int i) {
        this.classId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                Function0 function0 = (Function0) this.captured;
                // A null callback is skipped, whereas case 1 needs a non-null one or it throws.
                if (function0 != null) {
                    function0.invoke();
                }
                return unit;
            case 1:
                Function1 uiEvent = (Function1) this.captured;
                uiEvent.invoke(PortalEvent.Open.INSTANCE);
                return unit;
            default:
                PortalErrorDialog dialog = (PortalErrorDialog) this.captured;
                ((MultiAccountViewModel) dialog.portalViewModel.getValue()).launchRefresh(true);
                return unit;
        }
    }
}
