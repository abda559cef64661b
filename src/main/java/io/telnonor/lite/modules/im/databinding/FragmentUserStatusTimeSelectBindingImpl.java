/*
 * Maps the views of fragment_user_status_time_select into its abstract binding and tracks pending
 * work with one dirty flag. mapBindings fills a 9-slot array using the static id table. The
 * private constructor casts slots 1 to 8 into the superclass, keeps slot 0 as a FrameLayout root
 * and calls invalidateAll. The overrides only set, clear or read mDirtyFlags.
 */
package io.telnonor.lite.modules.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public class FragmentUserStatusTimeSelectBindingImpl extends FragmentUserStatusTimeSelectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvCancel, 1);
    sViewsWithIds.put(R.id.imgBack, 2);
    // The id is tv_date_title but the field is tvDateTitle; the tie is slot 3, so a rename must
    // update this entry.
    sViewsWithIds.put(R.id.tv_date_title, 3);
    sViewsWithIds.put(R.id.imgNext, 4);
    sViewsWithIds.put(R.id.tvSure, 5);
    // layout_date feeds the layoutDate field through slot 6.
    sViewsWithIds.put(R.id.layout_date, 6);
    sViewsWithIds.put(R.id.listHour, 7);
    sViewsWithIds.put(R.id.listMinutes, 8);
  }

  // views
  @NonNull
  private final FrameLayout rootLayout;

  public FragmentUserStatusTimeSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root plus eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentUserStatusTimeSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read as 2, 4, 6, 7, 8, 1, 3, 5 to follow field order; for example tvCancel is slot
    // 1 yet the sixth view argument.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (io.cybezo.view.wheel.wheelView.WheelView) bindings[7]
        , (io.cybezo.view.wheel.wheelView.WheelView) bindings[8]
        , (io.cybezo.utwidget.UTTextView) bindings[1]
        , (io.cybezo.utwidget.UTTextView) bindings[3]
        , (io.cybezo.utwidget.UTTextView) bindings[5]
        );
    // The layout's top view must be a FrameLayout or this cast throws.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // initialize
    setRootTag(root);
    // Narrows the all-ones initial flag to 0x1L and schedules a pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means pending.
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
      // Returns true for any id; nothing is kept.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag completes the pass; afterwards hasPendingBindings is false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
