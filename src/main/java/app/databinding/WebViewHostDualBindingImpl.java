package app.databinding;

import android.view.View;

import androidx.lifecycle.E_2;

public final class WebViewHostDualBindingImpl extends WebViewHostDualBinding {

  public static final M1.d_2.c_2 INCLUDES = new M1.d_2.c_2(2);

  // Registers the included view_webview layout.
  static {
    String[] layouts = {"view_webview"};
    // Same registration as the other single-include hosts.
    INCLUDES.a(
      0,
      new int[] {
          1,
      },
      new int[]{
          2131624096,
      },
      layouts
    );
  }

  public WebViewHostDualBindingImpl(Object component, View rootView, SwipeWebViewBinding webViewBinding) {
    super(component, rootView, webViewBinding);
  }

  @Override
  public final void C() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    webViewBinding.D();
  }

  @Override
  public final boolean F() {
    synchronized(this) {
      // The host's own flags are read under its lock; the included binding is asked afterwards,
      // outside it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (webViewBinding.F()) {
      return true;
    }
    return false;
  }

  @Override
  public final void G() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    webViewBinding.G();
    J();
  }

  @Override
  public final void K(E_2 lifecycleOwner) {
    super.K(lifecycleOwner);
    // Passes the same lifecycle owner down to the included binding.
    webViewBinding.K(lifecycleOwner);
  }

  public long mDirtyFlags;

}
