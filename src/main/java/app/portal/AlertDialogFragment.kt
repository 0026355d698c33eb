package app.portal

import androidx.fragment.app.DialogFragment

/** The base of the app's dialogs (MessageDialog and the confirm dialogs). */
abstract class AlertDialogFragment : DialogFragment()
