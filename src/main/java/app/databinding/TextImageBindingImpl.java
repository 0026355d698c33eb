/*
 * Concrete binding for the title-and-icon dialog layout whose only state is a dirty flag under
 * this object's lock. invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. setVariable and onFieldChange return false for every input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TextImageBindingImpl extends TextImageBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public TextImageBindingImpl(Object component, View rootView, TextView titleText, ImageView iconView) {
    super(component, rootView, titleText, iconView);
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
        // Example: after this, hasPendingBindings is true; once the rebind pass runs
        // executeBindings the flag is 0 and it turns false.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Maps view ids to their binding indexes.
  static {
    // Seven ids fill slots 1 to 7 in order; none is mapped to slot 0.
    VIEW_IDS.put(2131427886, 1);
    VIEW_IDS.put(2131427376, 2);
    VIEW_IDS.put(2131427659, 3);
    VIEW_IDS.put(2131427466, 4);
    VIEW_IDS.put(2131427721, 5);
    VIEW_IDS.put(2131427465, 6);
    VIEW_IDS.put(2131427823, 7);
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
