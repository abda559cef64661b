/*
 * Backs ViewUserPlaceRemindBinding by finding its two child views and reusing the root as
 * locationLay. mapBindings fills a three-slot array with the root in slot 0, imBk in slot 1 and
 * locationHint in slot 2. invalidateAll sets a shared dirty flag to 1, and executeBindings clears
 * it. hasPendingBindings reports whether the flag is non-zero.
 */
package io.telnonor.lite.modules.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;

public class ViewUserPlaceRemindBindingImpl extends ViewUserPlaceRemindBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imBk, 1);
    sViewsWithIds.put(R.id.locationHint, 2);
  }

  public ViewUserPlaceRemindBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots hold the root plus the two registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewUserPlaceRemindBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (io.cybezo.utwidget.UTTextView) bindings[2]
        , (android.widget.FrameLayout) bindings[0]
        );
    // The root is reached through the inherited locationLay field; its tag is cleared before
    // setRootTag records this binding.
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
    // true is returned for every id, and nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are watched, so no change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
