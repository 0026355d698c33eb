/*
 * Shows an alert about a stored account and routes the user's choice through click listeners bound
 * to this fragment. onCreate reads the account from the arguments before the framework calls
 * onCreateDialog, so the account is set by the time the buttons are wired. An outside tap cannot
 * cancel the dialog.
 */
package app.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import jp.torretro.model.domain.account.AccountEntity
import multiaccount.MultiAccountViewModel

class AccountDialog(val onConfirm: () -> Unit) : BaseInjectableSheetFragment() {
    var account: AccountEntity? = null
    val viewModel: MultiAccountViewModel by activityViewModels()

    /**
     * Lets the framework re-create the fragment without arguments; such an instance gets an empty
     * onConfirm.
     */
    constructor() : this({})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // API 33 and up read through AccountArguments, older releases through getSerializable
            // on key_account; a missing value leaves account null.
            account = if (Build.VERSION.SDK_INT >= 33) {
                AccountArguments.readAccount(args) as AccountEntity?
            } else {
                args.getSerializable("key_account") as AccountEntity?
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog
        val hostActivity = activity
        if (hostActivity != null) {
            val builder = AlertDialog.Builder(hostActivity, 0x7F150000)
            builder.setTitle(0x7F14002C)
            builder.setMessage(0x7F14002B)
            // Positive: log in again with this account. Neutral: later (onConfirm). Negative:
            // delete the account that can no longer log in (then onConfirm). Each one dismisses.
            builder.setPositiveButton(0x7F140029, IndexedClickListener(this, 0))
            builder.setNeutralButton(0x7F14002A, ActionClickListener2(this, 0))
            builder.setNegativeButton(0x7F140099, DeleteAccountClickListener(this))
            dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
        } else {
            // Without a host activity, the base class builds the dialog instead.
            dialog = super.onCreateDialog(savedInstanceState)
        }
        return dialog
    }
}
