/*
 * Zero-argument action chosen by kind. Kind 0 sends AppBarUiEvent.Close to a captured UI event
 * callback, and any other kind starts a SettingsTask coroutine for the captured settings view
 * model.
 */
package app.portal.bridge;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineBuilders;
import functions.Function0;
import functions.Function1;
import jp.torretro.portal.presentation.AppBarUiEvent;
import jvm.Intrinsics;
import settings.SettingsTask;
import settings.SettingsViewModel;
import stdlib.Unit;

public final class ReloadAction implements Function0 {
    public final int kind;
    public final Object target;

    public ReloadAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Function1 uiEvent = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(uiEvent, "$uiEvent");
                    uiEvent.invoke(AppBarUiEvent.Close.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                    // getClass() makes a null target fail at once with NullPointerException.
                    settingsViewModel.getClass();
                    // The task runs in the view model's viewModelScope, so it is cancelled when
                    // that view model is cleared.
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsViewModel), null, null,
                            new SettingsTask(settingsViewModel, null), 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
