package app.databinding;

import android.view.View;

/**
 * Includes the web view binding like the other hosts but does not override K, so calls reach only
 * the inherited K.
 */
public final class WebViewHostTripleBindingImpl extends WebViewHostTripleBinding {

  public static final M1.d_2.c_2 INCLUDES = new M1.d_2.c_2(2);

  // Registers the included view_webview layout.
  static {
    String[] layouts = {"view_webview"};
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

  public WebViewHostTripleBindingImpl(Object component, View rootView, SwipeWebViewBinding webViewBinding) {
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
    // A pending change in the included binding counts as a pending change here.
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

  public long mDirtyFlags;

}
