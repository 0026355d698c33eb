/*
 * Base binding exposing a single FrameLayout container, stored by the constructor, with no
 * observable local fields passed to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

  public FrameLayoutBinding(Object component, View rootView, FrameLayout container) {
    super(component, rootView, 0);
    this.container = container;
  }

  public final FrameLayout container;

}
