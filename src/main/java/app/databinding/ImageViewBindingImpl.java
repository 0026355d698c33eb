/*
 * Concrete binding for the single-image layout whose only state is a dirty flag. invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it;
 * both the write and the reads happen under this object's lock.
 */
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
  protected final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Example: this sets 1, hasPendingBindings then returns true, and after executeBindings it
        // returns false.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Maps view ids to their binding indexes.
  static {
    VIEW_IDS.put(2131427631, 1);
  }

  public long mDirtyFlags;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

}
