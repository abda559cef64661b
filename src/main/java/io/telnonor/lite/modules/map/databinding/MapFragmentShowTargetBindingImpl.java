/*
 * Concrete binding for the show-target layout. A static table assigns five view ids to slots 1 to
 * 5 of the array that mapBindings fills, and slot 0 is the root ConstraintLayout. The constructor
 * casts those slots to the parent's fields, except slot 1, whose view
 * MapLayoutShowTargetUiBinding.bind wraps into a nested binding. Nothing handles variables or
 * observable fields, so the dirty flag only marks a pending pass, and executeBindings just clears
 * it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapFragmentShowTargetBindingImpl extends MapFragmentShowTargetBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot order differs from the constructor's argument order: marker_window_layer is slot 4 but
    // the third view argument, and navi_loading is slot 3 but the fourth.
    sViewsWithIds.put(R.id.layout_ui, 1);
    sViewsWithIds.put(R.id.mapView, 2);
    sViewsWithIds.put(R.id.navi_loading, 3);
    sViewsWithIds.put(R.id.marker_window_layer, 4);
    sViewsWithIds.put(R.id.touch_view, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MapFragmentShowTargetBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 6 is the root plus the five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MapFragmentShowTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is wrapped only when a view was found there, otherwise null is passed; the other
    // slots are plain casts in parent-field order.
    super(bindingComponent, root, 0
        , bindings[1] != null ? io.telnonor.lite.modules.map.databinding.MapLayoutShowTargetUiBinding.bind((android.view.View) bindings[1]) : null
        , (io.telnonor.lite.map.UTMapView) bindings[2]
        , (io.telnonor.lite.map.main.view.marker.MarkerWindowLayer) bindings[4]
        , (io.telnonor.lite.map.main.view.NaviLoadingView) bindings[3]
        , (io.telnonor.lite.view.TouchView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view after the root's own tag has been cleared.
    setRootTag(root);
    // Narrows the all-ones initial flag to 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this binding uses.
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
    // With a local field count of 0, no observed field can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag under the lock makes hasPendingBindings return false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
