/*
 * Hilt support for a message dialog that injects through FragmentListenerC.onEvent, casting this
 * to MeasurementTimeDialog. A FragmentComponentManager is created on first use and supplies the
 * component. Each attach builds the context wrapper first and then injects once. getContext,
 * inflation and view model creation all go through that component.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.portal.MessageDialog;

/**
 * Subclasses must be MeasurementTimeDialog; attach casts this to it before injecting.
 */
public abstract class BaseHiltUpdateFragment extends MessageDialog implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;
  public boolean contextReady;
  /**
   * Created under componentLock at most once and read without the lock afterwards, which the
   * volatile modifier allows.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Checks that any cached wrapper came from this same activity, because the wrapper is never
    // rebuilt for a new host.
    Preconditions.checkArgument(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    injectIfNeeded();

    if (!injected) {
      injected = true;
      ((FragmentListenerC) generatedComponent()).onEvent((MeasurementTimeDialog) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();

    if (!injected) {
      injected = true;
      ((FragmentListenerC) generatedComponent()).onEvent((MeasurementTimeDialog) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater is cloned around a fresh wrapper bound to this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // コンテキストラッパーを一度だけ生成する
  public final void injectIfNeeded() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded once together with the wrapper, so later calls never re-read the flag for this
      // instance.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    injectIfNeeded();
    return componentContext;
  }
}
