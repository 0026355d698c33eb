/*
 * Concrete binding for the image-and-text row layout, keeping a single dirty flag guarded by this
 * object's lock. invalidateAll sets the flag and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings returns whether it is set. setVariable rejects every id and onFieldChange
 * never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageTextRelativeBindingImpl extends ImageTextRelativeBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public ImageTextRelativeBindingImpl(Object component, View rootView, ImageView leadingIcon, TextView titleText, ImageView trailingIcon, RelativeLayout rowLayout) {
    super(component, rootView, leadingIcon, titleText, trailingIcon, rowLayout);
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
        // A rebind requested right after sees the flag already set, so the pass is not skipped.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Maps view ids to their binding indexes.
  static {
    // Five ids fill slots 1 to 5 in order; none is mapped to slot 0.
    VIEW_IDS.put(2131427886, 1);
    VIEW_IDS.put(2131427724, 2);
    VIEW_IDS.put(2131427659, 3);
    VIEW_IDS.put(2131427840, 4);
    VIEW_IDS.put(2131427461, 5);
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
