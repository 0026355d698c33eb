package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.E_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabWebViewBindingImpl extends FabWebViewBinding {

  public static final M1.d_2.c_2 INCLUDES = new M1.d_2.c_2(4);

  public static final SparseIntArray VIEW_IDS;

  // Registers the included view_webview layout and maps the remaining view ids.
  static {
    String[] layouts = {"view_webview"};
    // Uses 4, 1 and index 2 where the plain web view hosts use 2, 0 and 1; the id map below
    // continues at 3.
    INCLUDES.a(
      1,
      new int[] {
          2,
      },
      new int[]{
          2131624096,
      },
      layouts
    );
    VIEW_IDS = new SparseIntArray();
    // Only one id is mapped directly; index 3 follows the include's index 2.
    VIEW_IDS.put(2131427849, 3);
  }

  public FabWebViewBindingImpl(Object component, View rootView, FloatingActionButton fab, SwipeWebViewBinding webViewBinding) {
    super(component, rootView, fab, webViewBinding);
  }

  @Override
  public final void C() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    webViewBinding.D();
  }

  @Override
  public final boolean F() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (webViewBinding.F()) {
      return true;
    }
    return false;
  }

  @Override
  public final void G() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    webViewBinding.G();
    J();
  }

  @Override
  public final void K(E_2 lifecycleOwner) {
    super.K(lifecycleOwner);
    // The included binding gets the same lifecycle owner.
    webViewBinding.K(lifecycleOwner);
  }

  public long mDirtyFlags;

}
