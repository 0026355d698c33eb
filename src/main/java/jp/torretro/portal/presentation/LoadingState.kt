package jp.torretro.portal.presentation

/** Whether the activity's full-screen loading indicator shows. */
data class LoadingState(val isShowing: Boolean)
