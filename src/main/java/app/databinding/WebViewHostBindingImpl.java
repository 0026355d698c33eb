package app.databinding;

import android.view.View;

import androidx.lifecycle.E_2;

public final class WebViewHostBindingImpl extends WebViewHostBinding {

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

  public WebViewHostBindingImpl(Object component, View rootView, SwipeWebViewBinding webViewLayout) {
    super(component, rootView, webViewLayout);
  }

  @Override
  public final void C() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    webViewLayout.D();
  }

  @Override
  public final boolean F() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending changes in the included binding make this host pending too.
    if (webViewLayout.F()) {
      return true;
    }
    return false;
  }

  @Override
  public final void G() {
    synchronized(this) {
        // Uses 2 here, where bindings without includes set 1L.
        mDirtyFlags = 2;
    }
    webViewLayout.G();
    J();
  }

  @Override
  public final void K(E_2 lifecycleOwner) {
    super.K(lifecycleOwner);
    webViewLayout.K(lifecycleOwner);
  }

  public long mDirtyFlags;

}
