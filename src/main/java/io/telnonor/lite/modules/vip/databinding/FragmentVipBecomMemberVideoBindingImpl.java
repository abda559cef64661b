/*
 * Concrete binding for fragment_vip_becom_member_video, which the module mapper builds once the
 * root tag has matched. mapBindings fills a three-slot array: slot 0 is the ConstraintLayout root,
 * and slots 1 and 2 are the views listed in sViewsWithIds. Those slots are then passed to the
 * parent constructor. No variables are bound, so the one dirty bit only records that a rebind is
 * pending until executeBindings clears it.
 */
package io.telnonor.lite.modules.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.vip.R;
import io.telnonor.lite.player.view.TelnonorPlayerView;
import io.cybezo.utwidget.UTButton;

public class FragmentVipBecomMemberVideoBindingImpl extends FragmentVipBecomMemberVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view id maps to its slot in the bindings array; slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.player_view, 1);
    sViewsWithIds.put(R.id.receiveVip, 2);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentVipBecomMemberVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root plus the two id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentVipBecomMemberVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TelnonorPlayerView) bindings[1]
      , (UTButton) bindings[2]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Removes the layout tag that the mapper checked; setRootTag then stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // mDirtyFlags is all ones until this line, because its initializer runs after super() returns;
    // here it becomes 1.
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
        // With no variables, clearing the flags is the whole binding step, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
  /**
   * This all-ones start value holds only until the constructor's invalidateAll sets it to 1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
