package app.ui

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * An activity whose content is the data-binding layout [layoutResId]; the base of
 * app.portal.bridge.BaseActivity (PortalMainActivity) and CustomTabsActivity.
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: B

    /**
     * Overrides must call super, or binding stays unset and setupContent never runs.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // Called only after binding is assigned, so subclasses can use it here.
        setupContent()
    }

    @get:LayoutRes
    protected abstract val layoutResId: Int

    protected abstract fun setupContent()
}
