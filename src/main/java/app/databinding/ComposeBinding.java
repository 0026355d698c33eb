/*
 * Base binding exposing a single ComposeView, kept in a final field set by the constructor, with
 * no observable local fields declared to the base class.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding extends ViewDataBinding {

  public ComposeBinding(Object component, View rootView, ComposeView composeView) {
    super(component, rootView, 0);
    this.composeView = composeView;
  }

  public final ComposeView composeView;

}
