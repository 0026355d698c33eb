/*
 * Reads a user hash id and a name from the fragment arguments in onCreate. onCreateDialog then
 * builds an alert with an inflated custom title, yes and no buttons, a back-key handler and a
 * checkbox content view bound through data binding. Each click or key event goes to a listener
 * object that receives this fragment. The custom dialog is returned only when the checkbox layout
 * binds.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import jp.torretro.portal.R
import app.databinding.CheckBoxBinding
import jp.torretro.portal.presentation.home.HomeViewModel

class HomeUserDialog : HiltDialogFragmentH() {
    companion object {
        const val DEFAULT_ARGS_KEY_UNUSED_ZERO = 0
    }

    val viewModel: HomeViewModel by viewModels()

    var userHashId: String? = null
    var userName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields stay null when no arguments were set or when a key is absent.
        arguments?.run {
            userHashId = getString("key_hash_user_id")
            userName = getString("key_name")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let { fragmentActivity ->
            val builder = AlertDialog.Builder(fragmentActivity, R.style.Theme_Portal_AlertDialog_CustomTitle).apply {
                setCustomTitle(
                    (fragmentActivity.layoutInflater.inflate(R.layout.alert_dialog_title_default, null) as TextView)
                        .apply {
                            text = title
                        }
                )
                setMessage(message)
                setPositiveButton(android.R.string.yes,
                    OpenUrlClickListener(this@HomeUserDialog)
                )
                setNegativeButton(android.R.string.no,
                    DismissDialogClickListener(this@HomeUserDialog)
                )
                setOnKeyListener(
                    DismissOnBackKeyHandler(this@HomeUserDialog)
                )
            }
            val contentView = fragmentActivity.layoutInflater.inflate(R.layout.dialog_notice, null)
            // If binding the inflated layout returns null, this block yields null and the elvis
            // fallback below returns the base class dialog instead.
            DataBindingUtil.bind<CheckBoxBinding>(contentView)?.run {
                // Checkbox clicks are handled apart from the dialog buttons, by a listener given
                // both this fragment and the checkbox.
                checkBox.setOnClickListener(
                    SaveNoticePrefClickListener(this@HomeUserDialog, checkBox)
                )
                // The view has to be set before create(), because the builder applies its settings
                // to the dialog at that point.
                builder.setView(contentView)
                builder.create()
            }
        } ?: super.onCreateDialog(null)
    }
}
