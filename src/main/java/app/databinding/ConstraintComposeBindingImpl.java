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
  public final void C() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean F() {
    // Checked under the instance lock, matching the writes in C and G.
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
      // J is called after the flag is set and the lock released.
      mDirtyFlags = 1L;
    }
    J();
  }

  // Maps view ids to their binding indexes.
  static {
    // Three ids map to indexes 1 through 3.
    VIEW_IDS.put(2131427890, 1);
    VIEW_IDS.put(2131427742, 2);
    VIEW_IDS.put(2131427628, 3);
  }

  public long mDirtyFlags;

}
