/*
 * Concrete binding for a host layout built around an included swipe web view layout. invalidateAll
 * dirties this binding and the child, executeBindings resets its flag and runs the child's pending
 * bindings, hasPendingBindings returns true if either side is dirty, and setLifecycleOwner
 * forwards the owner. The constructor registers the child as contained so the child's rebind
 * requests come here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;

public final class WebViewHostBindingImpl extends WebViewHostBinding {

  /**
   * Two binding slots: the include lives in the view at slot 0 and its binding takes slot 1.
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

  public WebViewHostBindingImpl(Object component, View rootView, SwipeWebViewBinding webViewLayout) {
    super(component, rootView, webViewLayout);
    // Without this the child would schedule separate rebinds instead of running inside this
    // binding's pass.
    setContainedBinding(this.webViewLayout);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Rebinds the child after this binding's own flag is cleared.
    executeBindingsOn(webViewLayout);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (webViewLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value reads as pending; invalidating the child next keeps both dirty until
        // one pass runs.
        mDirtyFlags = 2;
    }
    webViewLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the child on the same lifecycle owner as this binding.
    webViewLayout.setLifecycleOwner(lifecycleOwner);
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
