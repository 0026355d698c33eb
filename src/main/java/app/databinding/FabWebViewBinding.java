/*
 * Base binding pairing a floating action button with the binding of an included swipe web view
 * layout; the constructor passes 1 as the base class's count of observable local fields.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;

public abstract class FabWebViewBinding extends ViewDataBinding {

  public FabWebViewBinding(Object component, View rootView, FloatingActionButton fab, SwipeWebViewBinding webViewBinding) {
    super(component, rootView, 1);
    this.fab = fab;
    this.webViewBinding = webViewBinding;
  }

  public final FloatingActionButton fab;
  public final SwipeWebViewBinding webViewBinding;

}
