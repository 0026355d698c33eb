package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import checks.StateChecks;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import hiltcontext.ContextCheck;
import app.di.hilt.FragmentComponentHolder;
import app.di.hilt.HiltFragmentContextWrapper;
import hiltviewmodel.ViewModelFactories;

/**
 * Hilt base for FileDownloadBottomSheet. It supplies the fragment's component, a wrapped context
 * and a Hilt view-model factory.
 */
public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements hiltcomponent.ComponentManagerOwner {
   public HiltFragmentContextWrapper contextWrapper;
   /**
    * Volatile so that the double-checked creation below hands other threads a fully built holder.
    */
   public volatile FragmentComponentHolder componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public boolean isHiltContext;

   @Override
   public final void onAttach(Activity activity) {
      // Sets the flag the framework checks after this callback, in place of calling the base
      // onAttach.
      mCalled = true;
      // The wrapper is built only once. A reattach to another activity would keep a stale context,
      // so that case fails here.
      StateChecks.checkState(
              contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) == activity,

              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeContextWrapper();
      // Both onAttach overloads may run. The flag limits this block to one pass.
      if (!injected) {
         injected = true;
         // nothing to inject: only the casts and the null check remain
         FragmentInjector injector = (FragmentInjector) generatedComponent();
         FileDownloadBottomSheet sheet = (FileDownloadBottomSheet) this;
         injector.getClass();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      initializeContextWrapper();
      if (!injected) {
         injected = true;
         FragmentInjector injector = (FragmentInjector) generatedComponent();
         FileDownloadBottomSheet sheet = (FileDownloadBottomSheet) this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new HiltFragmentContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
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
   public final Context getContext() {
      // If the fragment is not attached and not in a Hilt context, there is nothing to wrap.
      if (super.getContext() == null && !isHiltContext) {
         return null;
      }
      initializeContextWrapper();
      return contextWrapper;
   }

   public final void initializeContextWrapper() {
      if (contextWrapper == null) {
         contextWrapper = new HiltFragmentContextWrapper(super.getContext(), this);
         isHiltContext = ContextCheck.check(super.getContext());
      }
   }

   @Override
   public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.create(
              this,
              super.getDefaultViewModelProviderFactory());
   }
}
