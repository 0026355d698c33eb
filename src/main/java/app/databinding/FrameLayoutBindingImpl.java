package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Unlike the sibling bindings, keeps no view id map.
 */
public final class FrameLayoutBindingImpl extends FrameLayoutBinding {

  public FrameLayoutBindingImpl(Object component, View rootView, FrameLayout container) {
    super(component, rootView, container);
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
        // A single dirty bit; C clears it and F reports it.
        mDirtyFlags = 1L;
    }
    J();
  }

  public long mDirtyFlags;

}
