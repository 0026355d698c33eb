/*
 * Function0 that starts work on a view model chosen by kind. Kind 0 launches
 * ViewModelCoroutineBlock in the viewModelScope of a NotificationSettingsViewModel, and any other
 * value calls LaunchViewModel.launchRetryCheckVersion. owner must have the type its kind expects,
 * or the cast fails.
 */
package app.settings.notification;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineBuilders;
import functions.Function0;
import kotlincore.Unit;
import app.launch.LaunchViewModel;

public final class ViewModelInvoker implements Function0 {
  public final int kind;
  public final ViewModel owner;

  public ViewModelInvoker(ViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  public Object invoke() {
      switch (kind) {
          case 0:
              {
                  ViewModel model;
                  model = ((ViewModel) (owner));
                  NotificationSettingsViewModel settingsViewModel = (NotificationSettingsViewModel) model;
                  // Because the coroutine runs in viewModelScope, it is cancelled when the view
                  // model is cleared.
                  CoroutineBuilders.launch(ViewModelKt.getViewModelScope(settingsViewModel), null, null, new ViewModelCoroutineBlock(settingsViewModel, null), 3);
              }
              break;
          default:
              LaunchViewModel.launchRetryCheckVersion((LaunchViewModel) owner);
      }
    return Unit.INSTANCE;
  }
}
