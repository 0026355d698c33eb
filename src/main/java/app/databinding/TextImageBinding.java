package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import M1.d_2;

public abstract class TextImageBinding extends d_2 {

  /**
   * Final and set to 0 in the static block, so it is always 0.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextImageBinding(Object component, View rootView, TextView titleText, ImageView iconView) {
    super(component, rootView, 0);
    this.titleText = titleText;
    this.iconView = iconView;
  }

  public final TextView titleText;
  public final ImageView iconView;

}
