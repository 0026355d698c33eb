package app.databinding;

import android.view.View;

import M1.d_2;

public abstract class WebViewHostAltBinding extends d_2 {

  public WebViewHostAltBinding(Object component, View rootView, SwipeWebViewBinding webViewBinding) {
    // Passes 1, like other bindings that hold the included web view.
    super(component, rootView, 1);
    this.webViewBinding = webViewBinding;
  }

  public final SwipeWebViewBinding webViewBinding;

}
