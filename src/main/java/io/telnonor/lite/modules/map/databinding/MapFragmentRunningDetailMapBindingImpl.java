/*
 * Concrete binding for the running-detail map layout. A static table maps four view ids to slots 1
 * to 4 of the array that mapBindings fills while walking the root, and slot 0 holds the root
 * ConstraintLayout. The private constructor casts those slots to the parent's typed fields. No
 * variables or observable fields are handled, so the dirty flag only records a pending pass:
 * invalidateAll sets it and calls requestRebind, and executeBindings clears it without touching
 * any view.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapFragmentRunningDetailMapBindingImpl extends MapFragmentRunningDetailMapBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match an index cast in the constructor, for example map_view to
    // bindings[1] as UTMapView.
    sViewsWithIds.put(R.id.map_view, 1);
    sViewsWithIds.put(R.id.touch_view, 2);
    sViewsWithIds.put(R.id.layout_loading, 3);
    sViewsWithIds.put(R.id.detail_view, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MapFragmentRunningDetailMapBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MapFragmentRunningDetailMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (io.telnonor.lite.map.running.views.RunningDetailsView) bindings[4]
        , (io.telnonor.lite.map.personal.view.PersonalMapLoadingView) bindings[3]
        , (io.telnonor.lite.map.UTMapView) bindings[1]
        , (io.telnonor.lite.view.TouchView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag(root) stores this binding on the root view, after the inner root's own tag has
    // been cleared.
    setRootTag(root);
    // The dirty-flag field starts as all ones and is set after the super constructor returns; this
    // call narrows it to 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, because this binding tracks nothing else.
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
      // Returns true for any id and does not store the value.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observed field exists to report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, so hasPendingBindings stays false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
