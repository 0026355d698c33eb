package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import M1.d_2;

/**
 * Holds a single container view, assigned once in the constructor.
 */
public abstract class FrameLayoutBinding extends d_2 {

  public FrameLayoutBinding(Object component, View rootView, FrameLayout container) {
    super(component, rootView, 0);
    this.container = container;
  }

  public final FrameLayout container;

}
