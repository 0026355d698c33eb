/*
 * Base for SettingsNotificationFragment that supplies a Hilt-wrapped context and injects the
 * fragment once it is attached. Both onAttach overloads first build the ContextWrapper through
 * injectIfNeeded. Then, guarded by injected, they cast the lazily created component to
 * FragmentInjector and inject this fragment, so a second attach does not inject again. getContext
 * and the layout inflater hand out the wrapper instead of the raw context, and the view model
 * factory is routed through Hilt's defaults.
 */
package app.settings.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.portal.BaseBindingDialog;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import jp.torretro.portal.presentation.settings.notification.SettingsNotificationFragment;

/**
 * Hilt base of {@link SettingsNotificationFragment}: wraps its context and injects it once attached.
 */
public abstract class HiltBaseFragment extends BaseBindingDialog
    implements GeneratedComponentManager<Object> {

  /**
   * Created lazily under double-checked locking on componentLock; volatile so that other threads
   * see a fully built manager.
   */
  public volatile FragmentComponentManager component;
  public final Object componentLock = new Object();
  /**
   * Set to true before injecting, so injectFragment runs at most once per instance.
   */
  public boolean injected = false;
  public ContextWrapper componentManager;
  /**
   * Taken from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
   * super.getContext() becomes null.
   */
  public boolean contextReady;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or when the wrapper's activity is this one; re-attaching
    // to a different activity fails checkState.
    boolean equal = (componentManager == null) || (FragmentComponentManager.findActivity(componentManager) == activity);
    Preconditions.checkState(equal,
        "onAttach called multiple times with different Context!"
            + " Hilt Fragments should not be retained.");
    injectIfNeeded();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment(((SettingsNotificationFragment) (this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment(((SettingsNotificationFragment) (this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around the wrapper makes inflated views see the component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new FragmentComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void injectIfNeeded() {
    if (componentManager == null) {
      // Built once from the host context on the first attach or getContext call; later calls reuse
      // it.
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached this returns null, unless the fix flag keeps the wrapper available.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    injectIfNeeded();
    return componentManager;
  }
}
