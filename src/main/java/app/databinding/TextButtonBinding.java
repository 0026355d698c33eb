package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import M1.d_2;

/**
 * Holds title, button and subtitle views.
 */
public abstract class TextButtonBinding extends d_2 {

  /**
   * Always 0: final, and assigned only in the static block.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextButtonBinding(Object component, View rootView, TextView titleText, AppCompatButton actionButton, TextView subtitleText) {
    super(component, rootView, 0);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
  }

  public final TextView titleText;
  public final AppCompatButton actionButton;
  public final TextView subtitleText;

}
