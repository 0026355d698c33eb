/*
 * Adds Hilt injection to a web view fragment whose binding type B is passed on to
 * CommonInjectWebViewFragment. Attach builds a context wrapper through injectIfNecessary, then
 * injects through WebViewFragmentInjector. The injected members go into the fragment, which must
 * be a SettingsWebViewFragment. The component comes only from generatedComponent, which creates
 * one FragmentComponentManager under componentLock. getContext serves the kept wrapper, so
 * attaching again to another activity fails the state check instead of reusing the stale wrapper.
 */
package app.settings.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.portal.CommonInjectWebViewFragment;

import dagger.hilt.internal.Preconditions;
import androidx.databinding.ViewDataBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import jp.torretro.portal.presentation.settings.menu.SettingsWebViewFragment;

/**
 * Both attach overloads cast this to SettingsWebViewFragment, so only that subclass can be
 * attached without a ClassCastException.
 */
public abstract class HiltSettingsWebViewFragment<B extends ViewDataBinding>
    extends CommonInjectWebViewFragment<B>
    implements GeneratedComponentManager {
  /**
   * Null until the first generatedComponent call; only that method assigns it, and only while it
   * is null.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Guards against a second injection when attach runs more than once or both overloads run.
   */
  public boolean injected = false;
  /**
   * Created by the first injectIfNecessary call and never rebuilt, which is why onAttach checks
   * its activity.
   */
  public ContextWrapper contextWrapper;
  /**
   * FragmentGetContextFix flag from wrapper creation; false before any attach.
   */
  public boolean contextChecked;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A kept wrapper tied to a different activity makes this throw IllegalStateException, since
    // the fragment cannot switch hosts.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // Runs before injection so injected members get the wrapped context.
    injectIfNecessary();
    if(!injected) {
      injected = true;
      ((WebViewFragmentInjector) generatedComponent()).injectWebViewFragment(
          (SettingsWebViewFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Has no host check, unlike the Activity overload. The injected flag stops a repeat injection
    // when both overloads run for the same attach.
    injectIfNecessary();
    if (!injected) {
      injected = true;
      ((WebViewFragmentInjector) generatedComponent()).injectWebViewFragment(
          (SettingsWebViewFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapper around the inflater's context and this fragment instead of the
    // plain context.
    return defaultInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(defaultInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Volatile read plus a second check under the lock, so concurrent first calls still share one
    // FragmentComponentManager.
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
    // Hilt's factory handles ViewModels it knows how to build, and the superclass factory is
    // handed to it as the default.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextChecked) {
      // Until the first attach sets contextChecked, a missing host context means null here rather
      // than a wrapper around null.
      return null;
    }
    injectIfNecessary();
    // When the flag was true at build time, this returns the kept wrapper even once the host
    // context is gone.
    return contextWrapper;
  }

  public final void injectIfNecessary() {
    if (contextWrapper == null) {
      // Reached only while no wrapper exists; both reads of the host context happen in this single
      // pass.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
