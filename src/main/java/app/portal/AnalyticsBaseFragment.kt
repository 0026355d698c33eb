/*
 * Binding fragment base with lateinit analytics tracker and FragmentManager slots that must be
 * assigned before use.
 */
package app.portal

import app.tracking.AnalyticsTracker
import androidx.fragment.app.FragmentManager
import androidx.databinding.ViewDataBinding as ViewBindingHolder

abstract class AnalyticsBaseFragment<B : ViewBindingHolder> : BaseBindingFragment<B>() {

    lateinit var analyticsTracker: AnalyticsTracker

    lateinit var navigator: FragmentManager
}
