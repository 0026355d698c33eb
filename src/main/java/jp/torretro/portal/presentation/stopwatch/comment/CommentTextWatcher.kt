package jp.torretro.portal.presentation.stopwatch.comment

import android.text.Editable
import android.text.TextWatcher

// Forwards the changed text to the listener
class CommentTextWatcher(private val listener: ((String) -> Unit)?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before text changes
    }

    /**
     * Runs on every edit with the full current text; a null text or a null listener makes it a
     * no-op.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null) return
        listener?.invoke(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {
        // No action needed after text changes
    }
}
