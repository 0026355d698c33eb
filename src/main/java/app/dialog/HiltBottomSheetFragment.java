/*
 * Hilt base for a bottom sheet dialog fragment. It lazily builds one FragmentComponentManager per
 * instance and wraps the base context and layout inflater so that lookups resolve through that
 * component. It also routes default view model creation through Hilt's factory. Attaching creates
 * the wrapper first and then requests the component once; that step only casts the component to
 * FragmentInjector and this to FileDownloadBottomSheetDialogFragment, so it fails if either type
 * does not match.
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
   /**
    * Built on first attach or on the first getContext call and kept afterwards, so a later
    * Activity attach is compared against its activity.
    */
   public ContextWrapper contextWrapper;
   /**
    * Volatile, so the unlocked first read in generatedComponent sees a manager that another thread
    * has fully built.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Keeps the injection step to one run across both onAttach overloads and repeated attaches.
    */
   public boolean injected = false;
   public boolean isHiltContext;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Passes when no wrapper exists yet or when the new activity is the one the wrapper was
      // built on; a different activity makes checkState throw IllegalStateException.
      Preconditions.checkState(
              contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,

              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeContextWrapper();
      if (!injected) {
         injected = true;
         // nothing to inject: only the casts and the null check remain
         FragmentInjector injector = (FragmentInjector) generatedComponent();
         FileDownloadBottomSheetDialogFragment sheet = (FileDownloadBottomSheetDialogFragment) this;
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
         FileDownloadBottomSheetDialogFragment sheet = (FileDownloadBottomSheetDialogFragment) this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: only the first caller creates the manager under the lock, and
      // every later call reuses it.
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
   public final Context getContext() {
      // With no base context and the flag unset this returns null; otherwise it returns the stored
      // wrapper, creating it if needed.
      if (super.getContext() == null && !isHiltContext) {
         return null;
      }
      initializeContextWrapper();
      return contextWrapper;
   }

   public final void initializeContextWrapper() {
      if (contextWrapper == null) {
         contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // The flag is read once, together with the wrapper, from the base context at that moment.
         isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(
              this,
              super.getDefaultViewModelProviderFactory());
   }
}
