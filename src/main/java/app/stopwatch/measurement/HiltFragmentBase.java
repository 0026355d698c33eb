/*
 * Gives the stopwatch measurement dialog fragment its Hilt injection. getContext and
 * onGetLayoutInflater hand out host contexts wrapped by FragmentComponentManager, so anything
 * resolved through them can reach this fragment's bindings. Each onAttach overload builds that
 * wrapper, then injects the fragment through the StopwatchMeasurementInjector component unless the
 * injected flag is already set. generatedComponent creates the component manager lazily under
 * componentLock, and the default ViewModel factory is routed through Hilt.
 */
package app.stopwatch.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementFragment;
import app.portal.BaseBindingDialog;

public abstract class HiltFragmentBase extends BaseBindingDialog implements GeneratedComponentManager<Object> {
   /**
    * Volatile so the unlocked null check in generatedComponent sees a fully built manager created
    * by another thread.
    */
   public volatile FragmentComponentManager generatedComponent;
   public final Object componentLock = new Object();
   /**
    * Set before inject is called, so when both onAttach overloads run for one attach the fragment
    * is injected only once.
    */
   public boolean injected = false;

   // Before attach there is no host context, unless the context fix is turned off.
   @Override
   public final Context getContext() {
      if (super.getContext() == null && !this.contextChecked) {
         return null;
      }

      this.ensureComponentManager();
      // Returns the wrapper, not the raw host context, once a host context exists.
      return this.componentManager;
   }

   public ContextWrapper componentManager;
   /**
    * Holds whether the get-context fix is disabled for the host; when true, getContext still
    * returns the wrapper after the host context is gone.
    */
   public boolean contextChecked;

   // Wraps the host context once so bindings can be resolved through this fragment.
   public final void ensureComponentManager() {
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read only on the first call, together with the wrapper, so it reflects the first host
         // context.
         this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentManager = this.componentManager;
      boolean sameActivity;
      // On first attach there is no wrapper yet, so the check passes; later attaches must come
      // from the activity the wrapper was built on.
      if (componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity) {
         sameActivity = true;
      } else {
         sameActivity = false;
      }

      // Fails with this message if the fragment is reattached to a different activity.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         ((StopwatchMeasurementInjector)this.generatedComponent()).inject((StopwatchMeasurementFragment)this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         ((StopwatchMeasurementInjector)this.generatedComponent()).inject((StopwatchMeasurementFragment)this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is cloned onto the wrapped context so inflated views resolve bindings through
      // this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      if (this.generatedComponent == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            // Checked again inside the lock so two threads that both saw null create only one
            // manager.
            if (this.generatedComponent == null) {
               this.generatedComponent = new FragmentComponentManager(this);
            }
         }
      }

      // Returns the component held by the manager, which the onAttach overloads cast to the
      // injector.
      return this.generatedComponent.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
