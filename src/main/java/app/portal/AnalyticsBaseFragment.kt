package app.portal

import app.tracking.AnalyticsTracker
import app.host.FragmentManagerCompat
import app.databinding.ViewBindingHolder

abstract class AnalyticsBaseFragment<B : ViewBindingHolder> : BaseBindingFragment<B>() {

    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Both fields are lateinit and must be assigned before use, or access throws.
     */
    lateinit var navigator: FragmentManagerCompat
}
