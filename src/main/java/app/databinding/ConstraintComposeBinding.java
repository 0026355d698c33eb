/*
 * Base binding exposing a ConstraintLayout, two ComposeView instances and a divider view, each
 * stored in a final field by the constructor; it declares no observable local fields to the base
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintComposeBinding extends ViewDataBinding {

  public ConstraintComposeBinding(Object component, View rootView, ConstraintLayout rootLayout, ComposeView composeTop, View divider, ComposeView composeBottom) {
    super(component, rootView, 0);
    this.rootLayout = rootLayout;
    this.composeTop = composeTop;
    this.divider = divider;
    this.composeBottom = composeBottom;
  }

  public final ConstraintLayout rootLayout;
  public final ComposeView composeTop;
  public final View divider;
  public final ComposeView composeBottom;

}
