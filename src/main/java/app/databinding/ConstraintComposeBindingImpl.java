/*
 * Concrete binding for the two-ComposeView constraint layout, holding only a dirty flag guarded by
 * this object's lock. invalidateAll sets the flag and schedules a rebind, executeBindings clears
 * it, and hasPendingBindings returns whether it is nonzero. No variables are accepted and no field
 * changes trigger rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintComposeBindingImpl extends ConstraintComposeBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public ConstraintComposeBindingImpl(Object component, View rootView, ConstraintLayout rootLayout, ComposeView composeTop, View divider, ComposeView composeBottom) {
    super(component, rootView, rootLayout, composeTop, divider, composeBottom);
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
      // Setting 1 before requestRebind means a rebind that runs right away already sees the
      // binding as dirty.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Maps view ids to their binding indexes.
  static {
    // Three ids fill slots 1 to 3 in turn; no id here maps to slot 0.
    VIEW_IDS.put(2131427890, 1);
    VIEW_IDS.put(2131427742, 2);
    VIEW_IDS.put(2131427628, 3);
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
