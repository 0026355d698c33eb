/*
 * Concrete binding for a layout consisting of an included swipe web view layout, driving that
 * child's binding work. invalidateAll dirties both sides, executeBindings clears its own flag then
 * runs the child, hasPendingBindings is true if either is dirty, and setLifecycleOwner passes the
 * owner down. The constructor marks the child as contained so its rebind requests are handled
 * here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;

public final class WebViewHostAltBindingImpl extends WebViewHostAltBinding {

  /**
   * Two binding slots: the static block records the include inside the view at slot 0, with its
   * binding at slot 1.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);

  // Registers the included view_webview layout.
  static {
    String[] layouts = {"view_webview"};
    INCLUDES.setIncludes(0, layouts, new int[] {
          1,
      }, new int[]{
          2131624096,
      });
  }

  public WebViewHostAltBindingImpl(Object component, View rootView, SwipeWebViewBinding webViewBinding) {
    super(component, rootView, webViewBinding);
    // Routes the child's rebind requests to this binding instead of letting the child schedule its
    // own.
    setContainedBinding(this.webViewBinding);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Called after the flag reset so the child is rebound in the same pass.
    executeBindingsOn(webViewBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (webViewBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Nonzero means pending; the child is invalidated right after, so both report pending
        // until the next pass.
        mDirtyFlags = 2;
    }
    webViewBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child follows the same lifecycle owner as this binding.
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
