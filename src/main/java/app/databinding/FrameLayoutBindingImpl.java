/*
 * Concrete binding for the frame-layout container holding only a dirty flag under this object's
 * lock. invalidateAll sets it and schedules a rebind, executeBindings resets it, and
 * hasPendingBindings reports whether it is nonzero; no view ids are mapped in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutBindingImpl extends FrameLayoutBinding {

  public FrameLayoutBindingImpl(Object component, View rootView, FrameLayout container) {
    super(component, rootView, container);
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
        // After this, hasPendingBindings returns true until executeBindings sets the flag back to
        // 0.
        mDirtyFlags = 1L;
    }
    requestRebind();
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
