package app.databinding;

import android.view.View;

import androidx.lifecycle.E_2;

public final class WebViewHostAltBindingImpl extends WebViewHostAltBinding {

  public static final M1.d_2.c_2 INCLUDES = new M1.d_2.c_2(2);

  // Registers the included view_webview layout.
  static {
    String[] layouts = {"view_webview"};
    // The two int arrays and the name array run in parallel, one entry per included layout.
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

  public WebViewHostAltBindingImpl(Object component, View rootView, SwipeWebViewBinding webViewBinding) {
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
        // Uses 2 rather than the 1L of bindings without includes; the included binding's G
        // follows.
        mDirtyFlags = 2;
    }
    webViewBinding.G();
    J();
  }

  @Override
  public final void K(E_2 lifecycleOwner) {
    super.K(lifecycleOwner);
    // The included binding receives the same lifecycle owner as the host.
    webViewBinding.K(lifecycleOwner);
  }

  public long mDirtyFlags;

}
