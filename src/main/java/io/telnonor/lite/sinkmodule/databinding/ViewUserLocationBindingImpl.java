/*
 * Concrete binding for view_user_location that declares no variables and no observable fields. The
 * constructor maps the root's children into a four-slot array, hands the slots to
 * ViewUserLocationBinding, then calls invalidateAll. mDirtyFlags is the only state and is read and
 * written under synchronized(this). invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public class ViewUserLocationBindingImpl extends ViewUserLocationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 3 come from these ids; slot 0 is left for the tagged root, which is why
    // locationLay reads bindings[0] and the array size is 4.
    sViewsWithIds.put(R.id.imBk, 1);
    sViewsWithIds.put(R.id.locationHint, 2);
    sViewsWithIds.put(R.id.locationCount, 3);
  }

  public ViewUserLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewUserLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (UTTextView) bindings[3]
        , (UTTextView) bindings[2]
        , (FrameLayout) bindings[0]
        );
    // Drops the binding tag from locationLay once it has been mapped; setRootTag then ties this
    // binding to the root view.
    this.locationLay.setTag(null);
    setRootTag(root);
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
        // Nothing is bound, so clearing the flag is the whole rebind, and hasPendingBindings
        // returns false afterwards until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
