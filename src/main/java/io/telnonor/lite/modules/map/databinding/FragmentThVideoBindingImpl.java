/*
 * Concrete binding for fragment_th_video, whose only mapped child is the player view. mapBindings
 * puts the ConstraintLayout root in slot 0 and the player view in slot 1 of a two-entry array, and
 * the constructor hands slot 1 to the parent. With no variables, observable fields or expressions,
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear the shared dirty
 * flag.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class FragmentThVideoBindingImpl extends FragmentThVideoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 1, because slot 0 of the bindings array holds the root.
    sViewsWithIds.put(R.id.player_view, 1);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentThVideoBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 2 is the root slot plus the one id in the table. Adding an id to sViewsWithIds without
    // raising this count would put the new slot index outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentThVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (io.cybezo.ui.player.view.TelnonorPlayerView) bindings[1]
        );
    // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after every field is assigned, so the scheduled rebind runs on a complete object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value, including the initial all-ones, reports pending work.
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
      // Only clears the flag; no view is updated, because the layout has no expressions.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
