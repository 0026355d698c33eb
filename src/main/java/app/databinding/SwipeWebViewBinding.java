/*
 * Base binding for the swipe-to-refresh web view layout, exposing two frame layouts, a title text
 * view, the SwipeRefreshLayout, an action button and the WebView. The host bindings in this
 * package hold an instance of it as their included child and drive its rebinding and lifecycle
 * owner. It passes 0 as its count of observable local fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SwipeWebViewBinding extends ViewDataBinding {

  public SwipeWebViewBinding(Object component, View rootView, FrameLayout topFrame, TextView titleText, FrameLayout bottomFrame, SwipeRefreshLayout swipeRefresh, AppCompatButton actionButton, WebView webView) {
    super(component, rootView, 0);
    this.topFrame = topFrame;
    this.titleText = titleText;
    this.bottomFrame = bottomFrame;
    this.swipeRefresh = swipeRefresh;
    this.actionButton = actionButton;
    this.webView = webView;
  }

  public final FrameLayout topFrame;
  public final TextView titleText;
  public final FrameLayout bottomFrame;
  public final SwipeRefreshLayout swipeRefresh;
  public final AppCompatButton actionButton;
  public final WebView webView;

}
