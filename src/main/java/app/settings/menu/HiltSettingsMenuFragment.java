package app.settings.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.hilt.FragmentComponentHolder;
import app.di.hilt.HiltFragmentContextWrapper;
import app.portal.BaseBindingDialog;

import checks.Preconditions;
import flags.ContextCheck;
import factories.ViewModelFactories;
import holders.ComponentManagerOwner;

import jp.torretro.portal.presentation.settings.menu.SettingsMenuFragment;

/**
 * The attach, inflater, component, ViewModel factory and context hooks are final, so subclasses
 * cannot swap out the Hilt context wrapper.
 */
public abstract class HiltSettingsMenuFragment extends BaseBindingDialog implements ComponentManagerOwner {
  public volatile FragmentComponentHolder componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;
  public HiltFragmentContextWrapper contextWrapper;
  public boolean contextChecked;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must reach the same Activity the existing wrapper was built from; any other
    // Activity makes checkState throw.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentHolder.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    injectIfNecessary();
    // Both onAttach overloads can run for one attach, so this flag limits members injection to a
    // single call. The component must implement SettingsMenuInjector and this must be a
    // SettingsMenuFragment, or the casts throw.
    if(!injected) {
      injected = true;
      ((SettingsMenuInjector) generatedComponent()).injectSettingsMenuFragment(
          (SettingsMenuFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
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
    // Views inflated through the returned inflater get a HiltFragmentContextWrapper as their
    // context, not the default inflater's context.
    return defaultInflater.cloneInContext(
        new HiltFragmentContextWrapper(defaultInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: the volatile field and the lock give exactly one
    // FragmentComponentHolder, even when first calls race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentHolder(this);
        }
      }
    }
    return componentManager.getComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.create(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Null is returned only while no valid context has been seen. Once contextChecked is true, the
    // wrapper is still returned after super's context becomes null.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    injectIfNecessary();
    return contextWrapper;
  }

  public final void injectIfNecessary() {
    // Built once from the context present at the first call. Later calls keep that wrapper and
    // that contextChecked value.
    if (contextWrapper == null) {
      contextWrapper = new HiltFragmentContextWrapper(
          super.getContext(), this);
      contextChecked = ContextCheck.isContextValid(super.getContext());
    }
  }
}
