/*
 * Concrete binding for the ComposeView layout that tracks nothing but a dirty flag. invalidateAll
 * marks it dirty and schedules a rebind, the rebind pass clears it in executeBindings, and
 * hasPendingBindings reads it under the same lock. The ComposeView's content is not touched by
 * anything here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeBindingImpl extends ComposeBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public ComposeBindingImpl(Object component, View rootView, ComposeView composeView) {
    super(component, rootView, composeView);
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
        // For example, after this line hasPendingBindings returns true until executeBindings sets
        // the flag back to 0.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Maps view ids to their binding indexes.
  static {
    VIEW_IDS.put(2131427487, 1);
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
