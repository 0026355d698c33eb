/*
 * Adds a lateinit analytics tracker slot to AlertDialogFragment.
 */
package app.portal

import app.tracking.AnalyticsTracker

abstract class AnalyticsFragment : AlertDialogFragment() {
    lateinit var analyticsTracker: AnalyticsTracker
}
