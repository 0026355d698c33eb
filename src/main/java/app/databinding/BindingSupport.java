package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Opens ViewDataBinding's protected view lookup to the binder mapper
 * (jp.torretro.portal.DataBinderMapperImpl), which builds the bindings from the mapped views.
 */
public abstract class BindingSupport extends ViewDataBinding {

  private BindingSupport() {
    super((Object) null, null, 0);
  }

  /** The views (and included bindings) of root, by their binding index. */
  public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds) {
    return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
  }
}
