package jp.torretro.portal.presentation

import androidx.lifecycle.ViewModel
import app.event.EventHub
import app.event.UiEventChannel
import app.portal.bridge.Navigate
import app.tracking.AnalyticsTracker
import app.ui.StopwatchCommentEvent
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The activity's tool bar (also called PortalViewModel / AppBarViewModel by older callers): each
 * screen sets its title and buttons with [updateToolbar] (home, the launch screens and
 * dialogs change single fields with [updateState]); the bar's buttons come back through
 * [event].
 */
class ToolbarViewModel(
    val analyticsTracker: AnalyticsTracker,
    val uiEvents: UiEventChannel,
    /** Tool-bar button events for the screen shown (Confirm, Refresh, Retry). */
    val eventHub: EventHub,
) : ViewModel() {

    data class UiState(
        val title: String = "",
        val isToolbarVisible: Boolean = false,
        val showBack: Boolean = false,
        val showClose: Boolean = false,
        val showLogo: Boolean = false,
        val showMenu: Boolean = false,
        val showActions: Boolean = false,
        val showTitle: Boolean = true,
        val hasNotification: Boolean = false,
        val isExternalSiteDisabled: Boolean = false,
        val showSettings: Boolean = false,
        val filterAccount: Boolean = false,
        val hideBottomNavigation: Boolean = false,
        /** The dimming overlay over the screen (shown under a full-screen dialog). */
        val isOverlayVisible: Boolean = false,
        val showLogoutDialog: Boolean = false,
        /** The close icon of a main-content page (larger padding, its own drawable). */
        val isMainContent: Boolean = false,
    ) {
        /** What PortalTopBar draws. */
        val content: CloseIconContent
            get() = CloseIconContent(
                state = if (showTitle) title else "",
                isRoot = !showBack && !showClose,
                hasNotification = hasNotification,
                hasActions = showActions || showMenu,
                isActionEnabled = !isExternalSiteDisabled,
                hasIllustration = showLogo,
            )
    }

    /** The tool bar as drawn: the title, and which buttons and marks it shows. */
    data class CloseIconContent(
        val state: String,
        val isRoot: Boolean,
        val hasNotification: Boolean,
        val hasActions: Boolean,
        val isActionEnabled: Boolean,
        val hasIllustration: Boolean,
    )

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * Sets the tool bar of the screen shown afresh: what the call doesn't name takes its default (the
     * bar hidden, with no buttons). The bell's badge and the overlay stay as they are.
     */
    fun updateToolbar(
        title: String = "",
        showBack: Boolean = false,
        showClose: Boolean = false,
        showLogo: Boolean = false,
        showMenu: Boolean = false,
        showToolbar: Boolean = false,
        showActions: Boolean = false,
        showSettings: Boolean = false,
        filterAccount: Boolean = false,
    ) {
        mutableUiState.update {
            UiState(
                title = title,
                isToolbarVisible = showToolbar,
                showBack = showBack,
                showClose = showClose,
                showLogo = showLogo,
                showMenu = showMenu,
                showActions = showActions,
                hasNotification = it.hasNotification,
                showSettings = showSettings,
                filterAccount = filterAccount,
                isOverlayVisible = it.isOverlayVisible,
            )
        }
    }

    /**
     * Changes only the fields named: every argument left null keeps its current value
     * (`updateState(showTitle = false)`).
     */
    fun updateState(
        title: String? = null,
        showBack: Boolean? = null,
        showLogo: Boolean? = null,
        showMenu: Boolean? = null,
        showToolbar: Boolean? = null,
        showActions: Boolean? = null,
        showTitle: Boolean? = null,
        hasNotification: Boolean? = null,
        isExternalSiteDisabled: Boolean? = null,
        hideBottomNavigation: Boolean? = null,
        showOverlay: Boolean? = null,
        showLogoutDialog: Boolean? = null,
        isMainContent: Boolean? = null,
    ) {
        mutableUiState.update {
            it.copy(
                title = title ?: it.title,
                showBack = showBack ?: it.showBack,
                showLogo = showLogo ?: it.showLogo,
                showMenu = showMenu ?: it.showMenu,
                isToolbarVisible = showToolbar ?: it.isToolbarVisible,
                showActions = showActions ?: it.showActions,
                showTitle = showTitle ?: it.showTitle,
                hasNotification = hasNotification ?: it.hasNotification,
                isExternalSiteDisabled = isExternalSiteDisabled ?: it.isExternalSiteDisabled,
                hideBottomNavigation = hideBottomNavigation ?: it.hideBottomNavigation,
                isOverlayVisible = showOverlay ?: it.isOverlayVisible,
                showLogoutDialog = showLogoutDialog ?: it.showLogoutDialog,
                isMainContent = isMainContent ?: it.isMainContent,
            )
        }
    }

    /**
     * An event from the tool bar or from a screen: Close/Dismiss go to the activity (which pops or
     * finishes), the bell opens the notice list, Refresh/Retry/Confirm go to the screen through
     * [eventHub]; any other event is passed on to the activity's channel.
     */
    fun event(event: StopwatchCommentEvent) {
        when (event) {
            PortalEvent.Open -> {
                analyticsTracker.logLabeledEvent(Event.BUTTON_CLICK, Label.INFO_ICON.labelName)
                uiEvents.send(Navigate(R.id.menu_notice_list, null))
            }

            PortalEvent.Refresh -> {
                analyticsTracker.logLabeledEvent(Event.WEB_VIEW_RELOAD_CLICK, null)
                eventHub.post(event)
            }

            PortalEvent.Retry, PortalEvent.Confirm -> eventHub.post(event)
            else -> uiEvents.send(event)
        }
    }
}
