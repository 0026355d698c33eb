/*
 * Single-argument callback whose behaviour is chosen by classId. With 0 the argument is a
 * MeasurementUiState, and a MeasurementStateCollector for it is launched in the
 * StopwatchMeasurementViewModel's scope, returning whatever Launcher.launch returns. Any other id
 * takes a Throwable, records a NOTIFICATION_CLICK event through the HomeFragment's view model and
 * starts InfoFromNotificationCoroutine in its viewModelScope.
 */
package app.stopwatch.measurement;

import androidx.lifecycle.ViewModelKt;

import concurrency.Launcher;
import coroutines.CoroutineBuilders;
import functions.UnaryFunction;
import app.kotlin.internal.KotlinIntrinsics;
import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.presentation.home.HomeFragment;
import jp.torretro.portal.presentation.home.HomeViewModel;
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel;
import app.home.callbacks.InfoFromNotificationCoroutine;
import result.EmptyResult;

public final class MeasurementEventHandler implements UnaryFunction {
   public final int classId;
   public final Object target;

   public MeasurementEventHandler(Object target, int classId) {
      super();
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.classId) {
      case 0:
         StopwatchMeasurementViewModel.MeasurementUiState uiState = (StopwatchMeasurementViewModel.MeasurementUiState)value;
         StopwatchMeasurementViewModel viewModel = (StopwatchMeasurementViewModel)this.target;
         // Throws if the captured view model is null, before anything is launched.
         KotlinIntrinsics.checkNotNullParameter(viewModel, "this$0");
         return Launcher.launch(viewModel.scope, new StopwatchMeasurementViewModel.MeasurementStateCollector(viewModel, uiState, null), 2);
      default:
         Throwable error = (Throwable)value;
         HomeFragment fragment = (HomeFragment)this.target;
         KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
         HomeViewModel homeViewModel = fragment.getHomeViewModel();
         // The event is tracked with an empty string as its second argument.
         homeViewModel.analyticsTracker.track(Event.NOTIFICATION_CLICK, "");
         CoroutineBuilders.launch(ViewModelKt.getViewModelScope(homeViewModel), null, null, new InfoFromNotificationCoroutine(homeViewModel, null), 3);
         // Unlike the first branch, this one returns EmptyResult.INSTANCE rather than the launch
         // result.
         return EmptyResult.INSTANCE;
      }
   }
}
