/*
 * Shows a blocking alert that reports a measurement time passed in the fragment arguments.
 * onCreate resolves the time string first. onCreateDialog then composes the message, uses an
 * inflated text view as the dialog content, and routes the only button and the key events to
 * listener objects bound to this fragment.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.torretro.portal.R

class MeasurementTimeDialog @JvmOverloads constructor(
    val onDismiss: () -> Unit = {}
) : BaseHiltUpdateFragment() {
    companion object {
        const val DEFAULT_ARGS_KEY_UNUSED_ZERO = 0
    }

    private lateinit var measurementTime: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no such key, the time falls back to the format resource filled with
        // 0, so the lateinit field is set before onCreateDialog reads it.
        measurementTime = arguments?.getString("key_measurement_time")
            ?: resources.getString(R.string.measurement_time_format, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val measureTime =
                getString(R.string.measurement_time_dialog_time) + "\uff1a" + measurementTime
            // For a time of "12:30", the message is the message resource, a blank line, then the
            // time label, the escaped separator character and "12:30".
            val message = getString(R.string.measurement_time_dialog_message) + "\n\n" + measureTime
            val titleView = it.layoutInflater.inflate(R.layout.alert_dialog_view_default, null) as TextView
            titleView.text = getString(R.string.measurement_time_dialog_title)
            AlertDialog.Builder(it, R.style.Theme_Portal_AlertDialog).apply {
                setTitle(R.string.measurement_time_dialog_sub_title)
                setMessage(message)
                setView(titleView)
                // Back presses and outside touches cannot cancel the dialog, but key events still
                // reach the listener set below.
                setCancelable(false)
                setPositiveButton(
                    R.string.measurement_time_dialog_ok,
                    IndexedClickListener(this@MeasurementTimeDialog, 2)
                )
                setOnKeyListener(
                    BackKeyListener(
                        this@MeasurementTimeDialog, 1
                    )
                )
            }.create().apply {
                setCanceledOnTouchOutside(false)
            }
        } ?: super.onCreateDialog(null)
    }
}
