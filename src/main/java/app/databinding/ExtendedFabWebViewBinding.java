/*
 * Base binding pairing an extended floating action button with the binding of an included swipe
 * web view layout; the constructor passes 1 as the base class's count of observable local fields.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.databinding.ViewDataBinding;

public abstract class ExtendedFabWebViewBinding extends ViewDataBinding {

  public ExtendedFabWebViewBinding(Object component, View rootView, ExtendedFloatingActionButton fab, SwipeWebViewBinding webViewBinding) {
    super(component, rootView, 1);
    this.fab = fab;
    this.webViewBinding = webViewBinding;
  }

  public final ExtendedFloatingActionButton fab;

  public final SwipeWebViewBinding webViewBinding;

}
