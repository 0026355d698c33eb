/*
 * Concrete binding for another host layout around an included swipe web view layout. invalidateAll
 * dirties both bindings, executeBindings clears its own flag and then runs the child,
 * hasPendingBindings reports true while either is dirty, and setLifecycleOwner hands the owner
 * down. The constructor marks the child as contained, so its rebind requests are serviced by this
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;

public final class WebViewHostDualBindingImpl extends WebViewHostDualBinding {

  /**
   * Two binding slots: the include sits in the view at slot 0 and its binding occupies slot 1.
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

  public WebViewHostDualBindingImpl(Object component, View rootView, SwipeWebViewBinding webViewBinding) {
    super(component, rootView, webViewBinding);
    // The child's rebind requests are handled by this binding from here on.
    setContainedBinding(this.webViewBinding);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The child is run after this binding's flag reset, within the same pass.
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
        // Nonzero means pending; the child is invalidated next so both stay dirty until the next
        // pass.
        mDirtyFlags = 2;
    }
    webViewBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child observes under the same lifecycle owner as this binding.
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
