/*
 * A data event holding one Screen, which the fragment's collector passes to trackScreen.
 */
package app.walkthrough

import app.ui.StopwatchCommentEvent
import jp.torretro.portal.model.type.Screen

data class SendScreenEvent(
    val screen: Screen
) : StopwatchCommentEvent
