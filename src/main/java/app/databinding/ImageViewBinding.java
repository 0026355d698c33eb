package app.databinding;

import android.view.View;
import android.widget.ImageView;

import M1.d_2;

/**
 * Holds one image view, assigned once in the constructor.
 */
public abstract class ImageViewBinding extends d_2 {

  public ImageViewBinding(Object component, View rootView, ImageView imageView) {
    super(component, rootView, 0);
    this.imageView = imageView;
  }

  public final ImageView imageView;

}
