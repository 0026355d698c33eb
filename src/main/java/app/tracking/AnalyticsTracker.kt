/*
 * Sends Firebase Analytics events: each method packs its arguments into a Bundle and calls
 * logEvent with the event or screen-view name. logEvent wraps a single pair into a list for
 * logEventWithParams, and trackScreen delegates to trackScreenWithPrefix with no prefix. Labeled
 * events and screen views are also written to the debug log.
 */
package app.tracking

import android.os.Bundle
import androidx.fragment.app.FragmentActivity as FragmentHostActivity
import timber.log.Timber as AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.model.type.Screen

class AnalyticsTracker internal constructor(private val firebase: FirebaseAnalytics) {

  fun logEvent(event: Event, param: Pair<String, Any>) {
    logEventWithParams(event, listOf(param))
  }

  fun logLabeledEvent(event: Event, label: String?) {
    // A null label sends the event with a null bundle rather than an empty one.
    if (label != null) {
      val bundle = Bundle()
      bundle.putString(Label.COMMON.labelName, label)
      firebase.logEvent(event.eventName, bundle)
      AppLogger.d("EventName:${event.eventName}, Params: [Label: $label]")
    } else {
      firebase.logEvent(event.eventName, null)
      AppLogger.d("EventName:${event.eventName}, Params: null")
    }
  }

  fun logEventWithParams(event: Event, params: List<Pair<String, Any>>) {
    val bundle = Bundle()

    // A repeated key overwrites the earlier value. Strings and boxed numbers are also
    // Serializable, so the specific branches must come first. Values of any other type that is not
    // Serializable are dropped silently.
    params.forEach { (key, value) ->
      when (value) {
        is String     -> bundle.putString(key, value)
        is Int        -> bundle.putInt(key, value)
        is Float      -> bundle.putFloat(key, value)
        is Double     -> bundle.putDouble(key, value)
        is Boolean    -> bundle.putBoolean(key, value)
        is Serializable -> bundle.putSerializable(key, value)
      }
    }

    firebase.logEvent(event.eventName, bundle)
  }

  fun trackScreen(activity: FragmentHostActivity?, screen: Screen) {
    this.trackScreenWithPrefix(activity, screen, null)
  }

  fun trackScreenWithPrefix(activity: FragmentHostActivity?, screen: Screen, prefix: String?) {
    // Without an activity nothing is logged, since the screen class comes from it.
    if (activity != null) {
      // For prefix "A" and screen name "Home", the logged name is "[A]Home".
      val screenName = if (prefix == null) screen.screenName else "[$prefix]${screen.screenName}"
      val bundle = Bundle()
      bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
      bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.localClassName)
      firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
      AppLogger.d(screenName)
    }
  }
}
