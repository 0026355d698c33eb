/*
 * Shows a fully custom, transparent, non-dimming dialog about notification permission, with its
 * text chosen by the stored user type. onCreateView records analytics, inflates the layout, fills
 * in the images and the message, and sets the row's click listener. onViewCreated then sizes the
 * window. An activity-scoped toolbar view model is told to show an overlay while the view exists
 * and to hide it in onDestroyView, so the two calls stay paired.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import jp.torretro.portal.R
import app.databinding.ImageTextRelativeBinding
import jp.torretro.model.domain.profile.UserType
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.ToolbarViewModel

class NotificationPermissionDialog @JvmOverloads constructor(
    val onAllowAction: () -> Unit = {}
) : HiltDialogFragmentI() {
    companion object {
        const val DEFAULT_ARGS_KEY_UNUSED_ZERO = 0
    }

    private lateinit var binding: ImageTextRelativeBinding

    private val permissionViewModel: MainViewModel by activityViewModels()
    private val homeViewModel: ToolbarViewModel by activityViewModels()

    private val onBoardImageResId = R.drawable.bg_onboard_one
    private val buttonImageResId = R.drawable.ic_notification_permission_gra_30

    // This default message resource is used whenever no local profile is available.
    private var notificationMessage: Int = UserType.STUDENT.notificationMessage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        analyticsTracker.trackScreen(activity, Screen.NOTIFICATION_PERMISSION_DIALOG)
        analyticsTracker.logLabeledEvent(
            Event.BUTTON_CLICK,
            Label.NOTIFICATION_PERMISSION_BUTTON.labelName
        )

        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_notification_censent, container, false)

        binding.trailingIcon.setImageResource(onBoardImageResId)

        // When a stored profile exists, its type id selects the message; when there is none, the
        // student message stays.
        permissionViewModel.profileRepository.localProfileEntity?.run {
            notificationMessage = UserType.valueOfId(typeId).notificationMessage
        }

        binding.titleText.text = resources.getString(notificationMessage)

        binding.rowLayout.setOnClickListener(ConfirmActionClickListener(this))

        binding.leadingIcon.setImageResource(buttonImageResId)

        // Window features have to be requested before the dialog content is set, which happens
        // after onCreateView returns. The transparent background removes the default window frame
        // so only the inflated layout is drawn.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
        }
        // This is reset to false in onDestroyView, so each view created here is matched by one
        // hide call.
        homeViewModel.updateState(showOverlay = true)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        homeViewModel.updateState(showOverlay = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dm = resources.displayMetrics
        val width = dm.widthPixels
        val height = dm.heightPixels
        dialog?.run {
            window?.run {
                attributes?.run {
                    // The width is the shorter screen side minus the margin. For example,
                    // 1080x2340 pixels with a 48 px margin gives 1032, and the width stays the
                    // same in landscape.
                    this.width = (if (width > height) height else width) -
                            resources.getDimensionPixelSize(R.dimen.onboard_page_margin_horizontal)
                    // A dim amount of zero leaves the content behind the dialog undimmed.
                    this.dimAmount = 0f
                }
            }
        }
    }
}
