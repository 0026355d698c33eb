/*
 * Base binding holding one included swipe web view layout as its child binding, with 1 passed as
 * the count of observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewHostTripleBinding extends ViewDataBinding {

  public WebViewHostTripleBinding(Object component, View rootView, SwipeWebViewBinding webViewBinding) {
    super(component, rootView, 1);
    this.webViewBinding = webViewBinding;
  }

  public final SwipeWebViewBinding webViewBinding;

}
