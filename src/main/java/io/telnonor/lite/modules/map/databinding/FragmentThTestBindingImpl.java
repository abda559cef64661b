/*
 * Concrete binding for fragment_th_test. The static table gives the button slot 1 and the banner
 * slot 2, and mapBindings fills a three-entry array from the inflated root. The constructor passes
 * both views up and keeps the NestedScrollView from slot 0. Its only state is one dirty-flag long
 * guarded by the object's monitor; with no variables or expressions, executeBindings just clears
 * it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class FragmentThTestBindingImpl extends FragmentThTestBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These slot numbers are why the constructor reads bindings[2] for banner1 and bindings[1] for
   * btn1, even though banner1 comes first in the parameter list.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btn_1, 1);
    sViewsWithIds.put(R.id.banner_1, 2);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentThTestBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 3 is the root slot plus the two ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentThTestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (io.telnonor.lite.component.banner.BannerView) bindings[2]
        , (io.cybezo.utwidget.UTButton) bindings[1]
        );
    // The layout root must be a NestedScrollView, or this cast throws ClassCastException.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Placed after all fields are set, so the rebind it requests finds a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag bit this layout uses, which also replaces the all-ones value from
        // the field initializer.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so resetting the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
