/*
 * One-argument handler with two roles chosen by kind. With kind 0 it routes an AppBarUiEvent for
 * an AppBarViewModel: Close and Update go back to onUiEvent, Reload and OpenBrowser are logged and
 * posted on the view model's event bus, and Action and InfoIconClick launch tasks in its scope.
 * With any other kind it takes a String key, stores it as false in an InfoPagerViewModel's flags
 * by an atomic state update, and then refreshes that view model.
 */
package app.portal.bridge;

import analytics.AnalyticsLogger;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.LinkedHashMap;

import collections.MapUtils;
import coroutines.CoroutineBuilders;
import events.EventBus;
import flow.MutableStateFlow;
import functions.Function1;
import infopager.InfoPagerViewModel;
import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.model.type.Label;
import jp.torretro.portal.presentation.AppBarUiEvent;
import jp.torretro.portal.presentation.AppBarViewModel;
import jvm.Intrinsics;
import stdlib.Unit;

import kotlin.NoWhenBranchMatchedException;

public final class UiEventHandler implements Function1 {
    public final int kind;
    public final ViewModel viewModel;

    public UiEventHandler(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        ViewModel viewModel = this.viewModel;
        // The viewModel field must match the kind, an AppBarViewModel for 0 and an
        // InfoPagerViewModel otherwise, or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                {
                    AppBarUiEvent uiEvent = (AppBarUiEvent) o;
                    AppBarViewModel appBarViewModel = (AppBarViewModel) viewModel;
                    Intrinsics.checkNotNullParameter(appBarViewModel, "$appBarViewModel");
                    Intrinsics.checkNotNullParameter(uiEvent, "uiEvent");
                    if (uiEvent instanceof AppBarUiEvent.Close) {
                        appBarViewModel.onUiEvent(uiEvent);
                    } else if (uiEvent instanceof AppBarUiEvent.Update) {
                        appBarViewModel.onUiEvent(uiEvent);
                    } else {
                        // The remaining event types go to the view model's analytics logger and
                        // event bus rather than to onUiEvent.
                        boolean isReload = uiEvent instanceof AppBarUiEvent.Reload;
                        EventBus eventBus = appBarViewModel.eventBus;
                        AnalyticsLogger analyticsLogger = appBarViewModel.analyticsLogger;
                        if (isReload) {
                            // The click is logged before the event is posted, and the posted value
                            // is the shared singleton instance.
                            analyticsLogger.logEvent(Event.WEB_VIEW_RELOAD_CLICK, null);
                            eventBus.post(AppBarUiEvent.Reload.INSTANCE);
                        } else if (uiEvent instanceof AppBarUiEvent.OpenBrowser) {
                            analyticsLogger.logEvent(Event.WEB_VIEW_BROWSER_CLICK, null);
                            eventBus.post(AppBarUiEvent.OpenBrowser.INSTANCE);
                        } else if (uiEvent instanceof AppBarUiEvent.Action) {
                            // Action logs nothing here. AppBarEventTask runs in viewModelScope and
                            // is cancelled if the view model is cleared.
                            CoroutineBuilders.launch(ViewModelKt.getViewModelScope(appBarViewModel), null, null,
                                    new AppBarEventTask(appBarViewModel, null), 3);
                        } else {
                            // Any AppBarUiEvent subtype not matched above throws
                            // NoWhenBranchMatchedException, so a new subtype needs its own branch
                            // here.
                            if (!(uiEvent instanceof AppBarUiEvent.InfoIconClick)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // The info icon click is logged as a generic BUTTON_CLICK carrying the
                            // INFO_ICON label name, before InfoClickTask starts.
                            analyticsLogger.logEvent(Event.BUTTON_CLICK, Label.INFO_ICON.getLabelName());
                            CoroutineBuilders.launch(ViewModelKt.getViewModelScope(appBarViewModel), null, null,
                                    new InfoClickTask(appBarViewModel, null), 3);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String key = (String) o;
                    InfoPagerViewModel infoPagerViewModel = (InfoPagerViewModel) viewModel;
                    Intrinsics.checkNotNullParameter(infoPagerViewModel, "$infoPagerViewModel");
                    Intrinsics.checkNotNullParameter(key, "it");
                    MutableStateFlow stateFlow;
                    Object current;
                    InfoPagerViewModel.UiState state;
                    LinkedHashMap map;
                    // Retries until the state with the key set to false is stored atomically.
                    do {
                        stateFlow = infoPagerViewModel.uiState;
                        Object value;
                        // current keeps the exact object that was read, and compareAndSet compares
                        // against it; if another writer has replaced the state since the read, the
                        // loop reads again.
                        current = value = stateFlow.getValue();
                        state = (InfoPagerViewModel.UiState) value;
                        // The map is rebuilt from the state read on this pass, so a retry builds
                        // on the other writer's flags; put overwrites an existing key or adds a
                        // missing one.
                        map = MapUtils.toLinkedHashMap(state.flags);
                        map.put(key, Boolean.FALSE);
                        Unit unit = Unit.INSTANCE;
                    } while (!stateFlow.compareAndSet(current,
                            InfoPagerViewModel.UiState.copyDefault(state, null, map, null, null, false, null, 61)));
                    // The refresh runs once, only after the new state has been stored.
                    infoPagerViewModel.refresh(true);
                    return Unit.INSTANCE;
                }
        }
    }
}
