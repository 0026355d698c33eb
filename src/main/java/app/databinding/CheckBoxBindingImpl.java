/*
 * Concrete binding for the check-box layout whose only state is a dirty flag. invalidateAll sets
 * the flag and asks for a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is set. No variables or observed fields are declared, so setVariable and
 * onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxBindingImpl extends CheckBoxBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public CheckBoxBindingImpl(Object component, View rootView, CheckBox checkBox) {
    super(component, rootView, checkBox);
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
        // Any nonzero value means pending: after this call hasPendingBindings returns true until
        // the rebind pass runs executeBindings and resets the flag to 0.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Maps view ids to their binding indexes.
  static {
    VIEW_IDS.put(2131427476, 1);
  }

  /**
   * Every method here reads or writes it while holding this object's lock.
   */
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
