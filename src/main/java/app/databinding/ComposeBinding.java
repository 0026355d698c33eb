package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import M1.d_2;

/**
 * Holds one compose view, assigned once in the constructor.
 */
public abstract class ComposeBinding extends d_2 {

  public ComposeBinding(Object component, View rootView, ComposeView composeView) {
    super(component, rootView, 0);
    this.composeView = composeView;
  }

  public final ComposeView composeView;

}
