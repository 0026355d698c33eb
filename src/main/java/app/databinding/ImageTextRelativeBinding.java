/*
 * Base binding for a row laid out in a RelativeLayout, exposing two image views and a title text
 * view alongside that layout, all stored in final fields by the constructor; it declares no
 * observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRelativeBinding extends ViewDataBinding {

  public ImageTextRelativeBinding(Object component, View rootView, ImageView leadingIcon, TextView titleText, ImageView trailingIcon, RelativeLayout rowLayout) {
    super(component, rootView, 0);
    this.leadingIcon = leadingIcon;
    this.titleText = titleText;
    this.trailingIcon = trailingIcon;
    this.rowLayout = rowLayout;
  }

  public final ImageView leadingIcon;
  public final TextView titleText;
  public final ImageView trailingIcon;
  public final RelativeLayout rowLayout;

}
