/*
 * Base binding holding one included swipe web view layout as its child binding, with 1 passed as
 * the count of observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewHostBinding extends ViewDataBinding {

  public WebViewHostBinding(Object component, View rootView, SwipeWebViewBinding webViewLayout) {
    super(component, rootView, 1);
    this.webViewLayout = webViewLayout;
  }

  public final SwipeWebViewBinding webViewLayout;

}
