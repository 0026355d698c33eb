/*
 * Concrete binding for a host layout that includes the swipe web view layout. invalidateAll
 * dirties this binding and the child, executeBindings clears its flag and then runs the child's
 * pending bindings, and hasPendingBindings is true while either is dirty. The constructor
 * registers the child as contained so its rebind requests come through here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class WebViewHostTripleBindingImpl extends WebViewHostTripleBinding {

  /**
   * Two binding slots: the include is recorded in the view at slot 0 with its binding at slot 1.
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

  public WebViewHostTripleBindingImpl(Object component, View rootView, SwipeWebViewBinding webViewBinding) {
    super(component, rootView, webViewBinding);
    // Routes the child's rebind requests to this binding.
    setContainedBinding(this.webViewBinding);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
        // Nonzero marks pending; the child is invalidated next, so both remain dirty until a pass
        // runs.
        mDirtyFlags = 2;
    }
    webViewBinding.invalidateAll();
    requestRebind();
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
