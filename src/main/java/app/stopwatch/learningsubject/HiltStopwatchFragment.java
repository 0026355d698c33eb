/*
 * Base dialog fragment that wires Hilt injection into the learning subject fragment. Both onAttach
 * overloads first build a context wrapper through inject(), then perform member injection only
 * once, through the lazily created component cast to LearningSubjectInjector. getContext and
 * onGetLayoutInflater hand out the wrapped context, and the default view model factory is routed
 * through Hilt's fragment factory. The concrete subclass must be StopwatchLearningSubjectFragment,
 * because injection casts this to that type.
 */
package app.stopwatch.learningsubject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.portal.BaseBindingDialog;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectFragment;

public abstract class HiltStopwatchFragment extends BaseBindingDialog implements GeneratedComponentManager<Object> {
  /**
   * Holder of the fragment component, created lazily by {@link #generatedComponent()}.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  /**
   * Result of {@link ContextCheck} for the context seen when the context wrapper was created.
   */
  public boolean hasContextComponent;

  /**
   * Wrapper around the attached context, created by {@link #inject()}.
   */
  public ContextWrapper componentManager;

  /**
   * Lock for the double-checked creation of generatedComponentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Set before injection runs, so a second onAttach on the same instance skips member injection.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching to a different activity fails this check. The first attach, when no wrapper
    // exists yet, always passes.
    Preconditions.checkState(
        componentManager == null
            || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // Creates the wrapper before injection; after the first call it does nothing.
    inject();
    if (!injected) {
      injected = true;
      ((LearningSubjectInjector) generatedComponent())
          .inject(((StopwatchLearningSubjectFragment) this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Same sequence as the Activity overload, but without the re-attach check.
    super.onAttach(context);
    inject();
    if (!injected) {
      injected = true;
      ((LearningSubjectInjector) generatedComponent())
          .inject(((StopwatchLearningSubjectFragment) this));
    }
  }



  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflate views with the Hilt context wrapper.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext returns a copy bound to the wrapper and leaves the framework inflater as it
    // was.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read lets later calls skip the lock once the manager
    // exists, and the second check inside the lock stops two threads from both creating one.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is given the superclass factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        /* owner= */ this,
        super.getDefaultViewModelProviderFactory());
  }

  public final void inject() {
    // Runs once per instance; later calls keep the first wrapper even if the attached context
    // changes.
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When the fix is reported disabled, the flag is true and getContext returns the wrapper
      // even while the base context is null.
      hasContextComponent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Not attached yet and no early context allowed: behave like a detached fragment.
    if (super.getContext() == null && !hasContextComponent) {
      return null;
    }
    // Returns the wrapper instead of the base context, creating it on first use.
    inject();
    return componentManager;
  }

}
