/*
 * Reads the dialog's five text values from its fragment arguments during onCreate.
 */
package app.portal

import android.os.Bundle

open class MessageDialog : AnalyticsFragment() {
    lateinit var title: String
    lateinit var message: String
    lateinit var buttonTitle: String
    lateinit var url: String
    lateinit var modifiedAt: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to empty strings. With no arguments bundle the properties stay
        // unassigned, and reading them throws.
        arguments?.let { bundle ->
            title = bundle.getString("key_title", "")
            message = bundle.getString("key_message", "")
            buttonTitle = bundle.getString("key_button_title", "")
            url = bundle.getString("key_url", "")
            modifiedAt = bundle.getString("key_modified_at", "")
        }
    }
}
