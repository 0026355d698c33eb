/*
 * Gives MultiAccountSelectFragment a context wrapped by its fragment component manager, and has
 * that component inject the fragment once it attaches. Both onAttach overloads build the wrapper
 * and then inject. getContext, the layout inflater and the view-model factory all go through that
 * wrapper or the component. The component manager is created lazily, under a lock.
 */
package accountselect

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.portal.BaseBindingDialog
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions
import jp.torretro.portal.presentation.multiaccount.MultiAccountSelectFragment

/**
 * The Hilt-style base of MultiAccountSelectFragment (as Hilt generates it): wraps the fragment's
 * context and has the fragment component inject it once attached. Only MultiAccountSelectFragment
 * may extend it.
 */
abstract class BaseMultiAccountSelectFragment : BaseBindingDialog(), GeneratedComponentManagerHolder {
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        @Suppress("DEPRECATION")
        super.onAttach(activity)
        // The wrapper is kept for the instance's whole life, so a second attach is allowed only
        // when it comes from the activity the wrapper was built on.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun getContext(): Context? {
        // While the fragment is not attached this returns null, unless the flag read at wrapping
        // time disables that; then the kept wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) return null
        initializeComponentContext()
        return componentContext
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get the component's context, not the bare activity.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initializeComponentContext() {
        // The wrapper and the flag are set only on the first call and are never reset, not even
        // after a detach.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun componentManager(): FragmentComponentManager {
        // Once the manager is set, the volatile read skips the lock; the second check inside the
        // lock keeps one manager when two threads race.
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /** Injection runs once per instance, whichever onAttach comes first. */
    private fun inject() {
        if (!injected) {
            // The flag is set before the call, so a failing injection is not tried again.
            injected = true
            (generatedComponent() as MultiAccountSelectFragmentInjector)
                .injectMultiAccountSelectFragment(this as MultiAccountSelectFragment)
        }
    }
}

/** What the fragment component implements for MultiAccountSelectFragment (sets analyticsTracker). */
interface MultiAccountSelectFragmentInjector {
    fun injectMultiAccountSelectFragment(fragment: MultiAccountSelectFragment)
}
