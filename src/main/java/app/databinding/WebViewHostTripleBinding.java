package app.databinding;

import android.view.View;

import M1.d_2;

public abstract class WebViewHostTripleBinding extends d_2 {

  public WebViewHostTripleBinding(Object component, View rootView, SwipeWebViewBinding webViewBinding) {
    // Passes 1, like the other bindings holding the web view binding.
    super(component, rootView, 1);
    this.webViewBinding = webViewBinding;
  }

  public final SwipeWebViewBinding webViewBinding;

}
