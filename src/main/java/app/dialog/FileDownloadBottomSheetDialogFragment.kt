/*
 * Shows a bottom sheet with a file name, a message and an action button, opened at full height.
 * newInstance packs the arguments under fixed keys and onCreate reads them back. When another
 * sheet of this class with the same tag is already in the fragment manager, show waits 750 ms
 * before showing this one. This sheet's onResume then dismisses the older sheet 100 ms later and
 * swaps both window animations. The manager passed to show is kept so that onResume can search it.
 * The binding exists only between onCreateView and onDestroyView.
 */
package app.dialog

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import jp.torretro.portal.R
import androidx.databinding.DataBindingUtil
import app.databinding.TextButtonBinding

class FileDownloadBottomSheetDialogFragment : HiltBottomSheetFragment() {

    companion object {
        /**
         * A null intent or message is stored as null; onCreate turns a missing message into an
         * empty string and leaves a missing intent null.
         */
        fun newInstance(intent: Intent?, fileName: String, message: String?): FileDownloadBottomSheetDialogFragment {
            val fragment = FileDownloadBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putString("key_file_name", fileName)
            bundle.putString("key_file_message", message)
            bundle.putParcelable("key_intent", intent)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This is non-null only while the view exists; onViewCreated asserts it, so it must not run
     * before onCreateView.
     */
    private var binding: TextButtonBinding? = null

    private lateinit var fileName: String

    private lateinit var message: String

    /** The file to share from the action button (null hides it). */
    var shareIntent: Intent? = null

    /**
     * This is set only by show. If the sheet is added some other way it stays null, and onResume
     * skips the duplicate search.
     */
    private var fragmentManager: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty leaves both strings initialised even without arguments, so the lateinit reads in
        // onViewCreated cannot fail.
        fileName = arguments?.getString("key_file_name").orEmpty()
        message = arguments?.getString("key_file_message").orEmpty()
        shareIntent = arguments?.run {
            // From API 33 the typed overload is used, and older releases fall back to the
            // deprecated untyped call. Both return null when the key is absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("key_intent", Intent::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Intent>("key_intent")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_file_download,
            container,
            false
        )
        dialog?.window?.setWindowAnimations(R.style.FileDownloadBottomSheetDialogSlide)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The search runs before super.onResume. Comparing against this keeps the sheet from matching
     * itself.
     */
    override fun onResume() {
        // Another sheet with the same tag is still open: dismiss it shortly after this one appears
        val existingFragment = fragmentManager?.fragments?.find { sheet ->
            sheet is FileDownloadBottomSheetDialogFragment && sheet.tag == tag && sheet != this@FileDownloadBottomSheetDialogFragment
        } as FileDownloadBottomSheetDialogFragment?
        if (existingFragment != null) {
            existingFragment.dialog?.window?.setWindowAnimations(R.style.FileDownloadBottomSheetDialogPopup)
            // Both coroutines run on the main thread in GlobalScope, so neither fragment's
            // lifecycle cancels them.
            GlobalScope.launch(Dispatchers.Main) {
                delay(100L)
                try {
                    existingFragment.dismiss()
                } catch (e: Exception) {
                    // the older sheet may no longer be dismissable
                }
            }
            // Only a sheet that replaces another gets this animation; a sheet with no duplicate
            // keeps the slide style set in onCreateView.
            dialog?.window?.setWindowAnimations(R.style.FileDownloadBottomSheetDialogDocument)
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        view?.let {
            // The content view's parent carries the BottomSheetBehavior. Forcing it to expanded
            // opens the sheet fully instead of at its peek height.
            BottomSheetBehavior.from(it.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            titleText.text = fileName
            subtitleText.text = message
            actionButton.setOnClickListener(ShareOrLoginClickListener(0, this@FileDownloadBottomSheetDialogFragment))
            // isInvisible hides the button but keeps its space in the layout, so the text does not
            // shift.
            if (shareIntent == null) {
                actionButton.isInvisible = true
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        fragmentManager = manager
        // The tag checked is the one being passed to this show call, compared with the tags of
        // fragments already added.
        val existingFragment = manager.fragments?.find { sheet ->
            sheet is FileDownloadBottomSheetDialogFragment && sheet.tag == tag && sheet != this@FileDownloadBottomSheetDialogFragment
        }
        if (existingFragment != null) {
            // Give the sheet with the same tag time to go away first
            GlobalScope.launch(Dispatchers.Main) {
                // For example, if two sheets with tag "x" are shown in a row, the second waits 750
                // ms before super.show. Its onResume then closes the first 100 ms later.
                delay(750L)
                try {
                    super.show(manager, tag)
                } catch (e: Exception) {
                    // showing may fail once the state is saved
                }
            }
        } else {
            super.show(manager, tag)
        }
    }
}
