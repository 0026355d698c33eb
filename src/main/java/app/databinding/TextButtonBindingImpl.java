/*
 * Concrete binding for the title, subtitle and button dialog layout, holding one dirty flag
 * guarded by this object's lock. invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings returns whether it is set. No variables are accepted and no
 * field change triggers a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class TextButtonBindingImpl extends TextButtonBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public TextButtonBindingImpl(Object component, View rootView, TextView titleText, AppCompatButton actionButton, TextView subtitleText) {
    super(component, rootView, titleText, actionButton, subtitleText);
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
        // Set before requestRebind so the scheduled pass finds the binding dirty; executeBindings
        // then resets it to 0.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Maps view ids to their binding indexes.
  static {
    // Three ids fill slots 1 to 3 in order; none is mapped to slot 0.
    VIEW_IDS.put(2131427659, 1);
    VIEW_IDS.put(2131427549, 2);
    VIEW_IDS.put(2131427550, 3);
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
