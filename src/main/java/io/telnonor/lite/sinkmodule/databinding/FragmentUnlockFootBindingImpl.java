/*
 * Concrete binding for fragment_unlock_foot. mapBindings fills a three-slot array: slot 0 is the
 * LinearLayoutCompat root and slots 1 and 2 are the two text views. The private constructor passes
 * them to the parent. With no variables, the dirty flag is the only state and a rebind just clears
 * it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentUnlockFootBindingImpl extends FragmentUnlockFootBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * btnUnlock takes slot 1 and btnCancel slot 2, the reverse of the parent's parameter order.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnUnlock, 1);
    sViewsWithIds.put(R.id.btnCancel, 2);
  }
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public FragmentUnlockFootBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus the two id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentUnlockFootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Because the parent takes btnCancel first, slot 2 is passed before slot 1; reordering these
    // would swap the two buttons without a compile error.
    super(bindingComponent, root, 0
        , (io.cybezo.utwidget.UTTextView) bindings[2]
        , (io.cybezo.utwidget.UTTextView) bindings[1]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough to mark a pending rebind, since there are no variables.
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
      // No variables exist, so nothing is stored and every id is reported as set.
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
      // Executing binds nothing and only resets the flags to 0, after which hasPendingBindings
      // returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
