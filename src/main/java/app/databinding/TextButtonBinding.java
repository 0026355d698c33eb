/*
 * Base binding for a dialog layout with a title, a subtitle and an action button, stored in final
 * fields by the constructor. The static inflate method inflates that layout through
 * DataBindingUtil and returns the binding it produces, typed as this class. It declares no
 * observable local fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.ViewDataBinding;

public abstract class TextButtonBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    // Assigned once when the class is first initialized; nothing here reads it.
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

  /** Inflates dialog_file_download and binds it. */
  public static TextButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil adds the view to root only when root is non-null and attachToRoot is true;
    // otherwise the caller must attach the returned binding's root view itself.
    return DataBindingUtil.inflate(inflater, jp.torretro.portal.R.layout.dialog_file_download, root, attachToRoot);
  }

}
