/*
 * Base binding exposing a single check box view, stored once by the constructor, with zero
 * observable local fields passed up.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {

  public CheckBoxBinding(Object component, View rootView, CheckBox checkBox) {
    super(component, rootView, 0);
    this.checkBox = checkBox;
  }

  public final CheckBox checkBox;

}
