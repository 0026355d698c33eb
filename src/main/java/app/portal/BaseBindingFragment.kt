package app.portal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A fragment whose view is the data-binding layout [getLayoutId]. The binding lives from
 * onCreateView to onDestroyView; [initView] runs once the view exists, [trackScreen] on each resume.
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment() {
    private var _binding: B? = null

    val binding: B
        get() = checkNotNull(_binding) { "binding is only available while the view exists" }

    abstract fun getLayoutId(): Int

    /** Sets up the views; subclasses call super. */
    open fun initView() {}

    /** Logs the screen view; called on each resume. */
    open fun trackScreen() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bound by the root's layout tag, so a layout the binding mapper knows under another name binds too.
        val b: B = DataBindingUtil.bind(inflater.inflate(getLayoutId(), container, false))!!
        _binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        initView()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
