/*
 * Gives the settings menu dialog fragment its Hilt dependency injection. On attach it first builds
 * a context wrapper, then asks the lazily created component to inject the fragment, which must be
 * a SettingsMenuFragment. The wrapper that injectIfNecessary builds is shared by getContext and by
 * the activity check in onAttach. The layout inflater gets its own wrapper around the inflater.
 * generatedComponent is the only path to the component and creates its manager once under a lock.
 * A second attach to a different activity fails the state check, because the first wrapper is
 * kept.
 */
package app.settings.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.portal.BaseBindingDialog;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import jp.torretro.portal.presentation.settings.menu.SettingsMenuFragment;

/**
 * Subclasses must be SettingsMenuFragment instances, because both attach paths cast this to that
 * type before injecting.
 */
public abstract class HiltSettingsMenuFragment extends BaseBindingDialog implements GeneratedComponentManager<Object> {
  /**
   * Assigned only in generatedComponent, and only while it is still null; volatile so a thread
   * that skips the lock sees the finished object.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set before the injector runs, so a second attach or a nested onAttach call skips injection.
   */
  public boolean injected = false;
  /**
   * Built on the first injectIfNecessary call and kept from then on; getContext returns it instead
   * of the host context.
   */
  public ContextWrapper contextWrapper;
  /**
   * Holds the FragmentGetContextFix flag read when the wrapper was built; it stays false until
   * then.
   */
  public boolean contextChecked;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a wrapper kept from an earlier attach belongs to another
    // activity, since injectIfNecessary never rebuilds it.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // The wrapper must exist before injection so injected members can reach a context.
    injectIfNecessary();
    if(!injected) {
      injected = true;
      ((SettingsMenuInjector) generatedComponent()).injectSettingsMenuFragment(
          (SettingsMenuFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // This overload has no activity check. The injected flag keeps injection to a single run if
    // both overloads fire for one attach.
    injectIfNecessary();
    if (!injected) {
      injected = true;
      ((SettingsMenuInjector) generatedComponent()).injectSettingsMenuFragment(
          (SettingsMenuFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get a ContextWrapper as their
    // context, not the default inflater's context.
    return defaultInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(defaultInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: the volatile field and the lock give exactly one
    // FragmentComponentManager, even when first calls race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's factory for ViewModels Hilt builds; the superclass
    // factory is passed as the default.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextChecked) {
      // Before the first attach contextChecked is still false, so a detached fragment reports no
      // context instead of wrapping null.
      return null;
    }
    injectIfNecessary();
    // When the flag read at build time is true, this returns the kept wrapper even after the host
    // context is gone.
    return contextWrapper;
  }

  public final void injectIfNecessary() {
    // Only the first call builds anything, and it reads the host context twice; later calls do
    // nothing.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
