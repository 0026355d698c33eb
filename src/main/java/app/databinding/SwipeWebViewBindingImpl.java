/*
 * Concrete binding for the swipe web view layout, used as the child of the host bindings. Its only
 * state is a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it. When a host has registered it as contained, its rebind
 * requests are handled by that host, which runs it through executeBindingsOn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeWebViewBindingImpl extends SwipeWebViewBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public SwipeWebViewBindingImpl(Object component, View rootView, FrameLayout topFrame, TextView titleText, FrameLayout bottomFrame, SwipeRefreshLayout swipeRefresh, AppCompatButton actionButton, WebView webView) {
    super(component, rootView, topFrame, titleText, bottomFrame, swipeRefresh, actionButton, webView);
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Hosts call this from their own invalidateAll, so after a host invalidates, this flag
        // reads 1 until the host's pass runs this binding.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Maps view ids to their binding indexes.
  static {
    // Six ids fill slots 1 to 6 in order; none is mapped to slot 0.
    VIEW_IDS.put(2131427763, 1);
    VIEW_IDS.put(2131427920, 2);
    VIEW_IDS.put(2131427720, 3);
    VIEW_IDS.put(2131427719, 4);
    VIEW_IDS.put(2131427771, 5);
    VIEW_IDS.put(2131427566, 6);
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
