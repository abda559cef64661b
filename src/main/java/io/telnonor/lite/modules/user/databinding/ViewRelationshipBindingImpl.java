/*
 * Backs ViewRelationshipBinding by finding the three avatar views and keeping the root
 * FrameLayout. mapBindings walks the tree once and returns a four-slot array, with the root in
 * slot 0 and the avatars in slots 1 to 3. A single dirty-flag long links invalidateAll,
 * hasPendingBindings and executeBindings. Since nothing is bound, executing only clears the flag.
 */
package io.telnonor.lite.modules.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;

public class ViewRelationshipBindingImpl extends ViewRelationshipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids map to slots 1, 2 and 3, which the constructor passes as avatarRelation1, 2 and 3 in
    // that order.
    sViewsWithIds.put(R.id.avatarRelation1, 1);
    sViewsWithIds.put(R.id.avatarRelation2, 2);
    sViewsWithIds.put(R.id.avatarRelation3, 3);
  }
  @NonNull
  private final android.widget.FrameLayout rootFrame;

  public ViewRelationshipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots are slot 0 for the root plus the three registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewRelationshipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (io.telnonor.lite.usercenter.RelationAvatar) bindings[1]
        , (io.telnonor.lite.usercenter.RelationAvatar) bindings[2]
        , (io.telnonor.lite.usercenter.RelationAvatar) bindings[3]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then stores this binding on the root.
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the flag to 1 makes hasPendingBindings true until executeBindings runs.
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
    // Returns true for any id without keeping the value.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because no observable field is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is reset; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
