/*
 * Concrete binding for the friend-invite layout: it fills an array of views from a static
 * id-to-slot table, passes them to the base class, and tracks a dirty flag. No variables are
 * bound, so executeBindings only clears the flag that invalidateAll sets.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public class NewFriendInviteBindingImpl extends NewFriendInviteBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids map to slots 1 to 5; slot 0 is left for the root FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.theBottom, 1);
    sViewsWithIds.put(R.id.right_im, 2);
    sViewsWithIds.put(R.id.desTxt, 3);
    sViewsWithIds.put(R.id.shareBtn, 4);
    sViewsWithIds.put(R.id.cancel, 5);
  }

  /**
   * -1 means dirty from the start; it becomes 1 on invalidate and 0 after executeBindings.
   */
  private long mDirtyFlags = -1L;

  public NewFriendInviteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots are the 5 ids in the table plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private NewFriendInviteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, so cancel comes from slot 5 and theBottom
    // from slot 1.
    super(bindingComponent, root, 0
        , (UTTextView) bindings[5]
        , (UTTextView) bindings[3]
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[2]
        , (UTButton) bindings[4]
        , (View) bindings[1]
        );
    // Clears the root's tag so setRootTag can then attach this binding to it.
    this.inviteRoot.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty and schedules a rebind.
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
      mDirtyFlags = 0;
    }
  }
}
