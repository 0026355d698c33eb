/*
 * Base binding exposing a single ImageView, stored by the constructor, with no observable local
 * fields declared to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBinding extends ViewDataBinding {

  public ImageViewBinding(Object component, View rootView, ImageView imageView) {
    super(component, rootView, 0);
    this.imageView = imageView;
  }

  public final ImageView imageView;

}
