package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

public final class ImageViewBindingImpl extends ImageViewBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public ImageViewBindingImpl(Object component, View rootView, ImageView imageView) {
    super(component, rootView, imageView);
  }

  @Override
  public final void C() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean F() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void G() {
    synchronized(this) {
        // Only bit 1 is used; F reports it until C resets it to 0.
        mDirtyFlags = 1L;
    }
    J();
  }

  // Maps view ids to their binding indexes.
  static {
    // One id, mapped to index 1.
    VIEW_IDS.put(2131427631, 1);
  }

  public long mDirtyFlags;

}
