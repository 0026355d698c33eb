/*
 * Concrete binding for a layout that includes the swipe web view layout and drives that child's
 * binding lifecycle. invalidateAll dirties both, executeBindings clears its own flag and then runs
 * the child's pending bindings, hasPendingBindings is true when either side is dirty, and
 * setLifecycleOwner hands the same owner down. The constructor registers the child as contained so
 * its rebind requests go through this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabWebViewBindingImpl extends ExtendedFabWebViewBinding {

  /**
   * Sized for four binding slots: the static block places the include's binding at slot 2 under
   * the view at slot 1, and one more id at slot 3.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);

  public static final SparseIntArray VIEW_IDS;

  // Registers the included view_webview layout and maps the remaining view ids.
  static {
    String[] layouts = {"view_webview"};
    INCLUDES.setIncludes(1, layouts, new int[] {
          2,
      }, new int[]{
          2131624096,
      });
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131427434, 3);
  }

  public ExtendedFabWebViewBindingImpl(Object component, View rootView, ExtendedFloatingActionButton fab, SwipeWebViewBinding webViewBinding) {
    super(component, rootView, fab, webViewBinding);
    // Without this the child would schedule its own rebinds instead of being run from this
    // binding's executeBindings.
    setContainedBinding(this.webViewBinding);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs after the flag is cleared, so the child is rebound inside the same pass; the child
    // clears its own flag in its own executeBindings.
    executeBindingsOn(webViewBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked outside the lock, so this binding's lock is never held while the child takes its
    // own.
    if (webViewBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending; the child is invalidated next, so with a
        // SwipeWebViewBindingImpl child both read dirty (2 here, 1 there) until the next pass.
        mDirtyFlags = 2;
    }
    webViewBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes with the same owner as its host.
    webViewBinding.setLifecycleOwner(lifecycleOwner);
  }

  public long mDirtyFlags;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

}
