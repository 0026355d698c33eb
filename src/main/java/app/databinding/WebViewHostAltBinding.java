/*
 * Base binding whose only referenced view is an included swipe web view layout, held as its child
 * binding; the constructor passes 1 as the count of observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewHostAltBinding extends ViewDataBinding {

  public WebViewHostAltBinding(Object component, View rootView, SwipeWebViewBinding webViewBinding) {
    super(component, rootView, 1);
    this.webViewBinding = webViewBinding;
  }

  public final SwipeWebViewBinding webViewBinding;

}
