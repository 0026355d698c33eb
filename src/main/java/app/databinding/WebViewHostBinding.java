package app.databinding;

import android.view.View;

import M1.d_2;

public abstract class WebViewHostBinding extends d_2 {

  public WebViewHostBinding(Object component, View rootView, SwipeWebViewBinding webViewLayout) {
    // Passes 1 where bindings without an included layout pass 0.
    super(component, rootView, 1);
    this.webViewLayout = webViewLayout;
  }

  public final SwipeWebViewBinding webViewLayout;

}
