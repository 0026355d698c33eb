package app.ui

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.ActivityContract
import k.d_2

internal abstract class BaseBindingActivity<B : ViewDataBinding> : d_2(), ActivityContract {

    lateinit var binding: B

    /**
     * Overrides must call super, or binding stays unset and onSetupContent never runs.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            /* activity = */ this,
            /* layoutId = */ getLayout()
        )
        // Called only after binding is assigned, so subclasses can use it here.
        onSetupContent()
    }

    @LayoutRes
    protected abstract fun getLayout(): Int
    protected abstract fun onSetupContent()
}
