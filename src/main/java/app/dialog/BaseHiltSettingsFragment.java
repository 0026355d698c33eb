package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.component.ComponentManagerOwner;
import app.di.context.ContextCheck;
import app.di.hilt.FragmentComponentHolder;
import app.di.hilt.HiltFragmentContextWrapper;
import app.di.internal.Preconditions;
import app.di.viewmodel.ViewModelFactories;
import app.portal.MessageDialog;

/**
 * Gives the dialog a lazily built component and injects it once on attach. Concrete subclasses
 * must be ConfirmDialog, or the cast in onAttach throws ClassCastException.
 */
public abstract class BaseHiltSettingsFragment extends MessageDialog implements ComponentManagerOwner {
  public HiltFragmentContextWrapper componentContext;
  public boolean contextReady;
  public volatile FragmentComponentHolder componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    this.mCalled = true;
    HiltFragmentContextWrapper contextWrapper = componentContext;
    // Fails when a wrapper already exists and its activity differs from the newly attached one.
    Preconditions.checkArgument(
        contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    injectIfNeeded();

    if (!injected) {
      // Set before injecting, so a later attach callback skips the injection.
      injected = true;
      ((ConfirmDialogInjector) generatedComponent()).inject((ConfirmDialog) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();

    if (!injected) {
      injected = true;
      ((ConfirmDialogInjector) generatedComponent()).inject((ConfirmDialog) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        new HiltFragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check inside the lock, together with the volatile field, keeps one holder per
        // fragment.
        if (componentManager == null) {
          componentManager = new FragmentComponentHolder(this);
        }
      }
    }
    return componentManager.getComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getHiltFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // コンテキストラッパーを一度だけ生成する
  public final void injectIfNeeded() {
    if (componentContext == null) {
      componentContext = new HiltFragmentContextWrapper(super.getContext(), this);
      // This value is captured only when the wrapper is first built.
      contextReady = ContextCheck.isValidContext(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only while there is no base context and it was never found valid.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    injectIfNeeded();
    return componentContext;
  }
}
