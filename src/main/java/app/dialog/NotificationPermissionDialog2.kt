/*
 * Presents a custom notification-permission prompt in a dialog fragment and reports the choice
 * through onResult. onCreateView logs analytics, makes the window a bare, transparent frame that
 * outside taps cannot cancel, and inflates the layout with its two tap targets. onViewCreated then
 * narrows the window to fit the screen.
 */
package app.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TextImageBinding
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.model.type.Screen

class NotificationPermissionDialog2(val onResult: (Boolean) -> Unit) : HiltDialogFragmentD() {

    /**
     * Lets the framework re-create the fragment; a re-created dialog passes its result to an empty
     * callback, so the choice is dropped.
     */
    constructor() : this({})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both events fire on every view creation, including after re-creation.
        analyticsTracker.trackScreen(activity, Screen.NOTIFICATION_PERMISSION_DIALOG)
        analyticsTracker.logLabeledEvent(Event.BUTTON_CLICK, Label.NOTIFICATION_PERMISSION_BUTTON.labelName)
        val dialog = dialog
        if (dialog != null) {
            dialog.requestWindowFeature(1)
            // A color of 0 is fully transparent, so only the layout's own background shows.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.setCanceledOnTouchOutside(false)
        }
        val binding: TextImageBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_multiaccount_notification_settings, container, false)
        // An icon tap reports true and a title tap reports false. Each one dismisses first.
        binding.iconView.setOnClickListener(PositiveViewClickListener(this))
        binding.titleText.setOnClickListener(NegativeViewClickListener(this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val displayInfo = resources.displayMetrics
        val width = displayInfo.widthPixels
        val height = displayInfo.heightPixels
        val attributes = dialog?.window?.attributes
        if (attributes != null) {
            // Shorter screen side minus the horizontal margin
            attributes.width = (if (width > height) height else width) -
                resources.getDimensionPixelSize(0x7F0700A6)
        }
    }
}
