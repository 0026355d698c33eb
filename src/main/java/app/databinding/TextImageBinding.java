/*
 * Base binding for a dialog layout exposing a title text view and an icon image view, stored by
 * the constructor. The static inflate method builds that layout through DataBindingUtil and
 * returns the resulting binding typed as this class; no observable local fields are declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {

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

  /** Inflates dialog_multiaccount_notification_settings and binds it. */
  public static TextImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The view is attached to root only when root is non-null and attachToRoot is true; otherwise
    // the caller attaches the returned binding's root view.
    return DataBindingUtil.inflate(inflater, jp.torretro.portal.R.layout.dialog_multiaccount_notification_settings, root, attachToRoot);
  }

}
