/*
 * Supplies the concrete binding for view_common_uer. The constructor calls mapBindings once to
 * collect the root and thirteen ID-tagged children into an array, then hands them to the parent in
 * field order. Unlike the sibling bindings, it keeps no private root field and uses the parent's
 * rootView, filled from slot 0. There are no variables or observables, so rebinding only clears
 * the dirty flag.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.GradientTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public class ViewCommonUerBindingImpl extends ViewCommonUerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * ID-to-slot table read by mapBindings; slots 1 to 13 hold the children, and slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgAvatar, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.rlGroupLabel, 3);
    sViewsWithIds.put(R.id.tvLabelName, 4);
    sViewsWithIds.put(R.id.imgGroupOwner, 5);
    sViewsWithIds.put(R.id.tvDistance, 6);
    sViewsWithIds.put(R.id.schoolItem, 7);
    sViewsWithIds.put(R.id.imgSchool, 8);
    sViewsWithIds.put(R.id.tvSchoolName, 9);
    sViewsWithIds.put(R.id.flRight, 10);
    sViewsWithIds.put(R.id.tvRightNotice, 11);
    sViewsWithIds.put(R.id.mProgressBar, 12);
    sViewsWithIds.put(R.id.imgRightNotice, 13);
  }
  /**
   * All bits set at first; the constructor's invalidateAll narrows it to 1, and executeBindings
   * brings it to 0.
   */
  private long mDirtyFlags = -1L;

  public ViewCommonUerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 14 is the root plus the thirteen registered IDs; for example, imgRightNotice lands in
    // bindings[13].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ViewCommonUerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the parent's alphabetical parameter order, so slots jump around: flRight is
    // slot 10 first, then imgAvatar is slot 1.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[10]
        , (AvatarOnlineImageView) bindings[1]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[13]
        , (AppCompatImageView) bindings[8]
        , (ProgressBar) bindings[12]
        , (RelativeLayout) bindings[3]
        , (LinearLayoutCompat) bindings[0]
        , (LinearLayoutCompat) bindings[7]
        , (UTTextView) bindings[6]
        , (UTTextView) bindings[4]
        , (GradientTextView) bindings[2]
        , (UTTextView) bindings[11]
        , (UTTextView) bindings[9]
        );
    // rootView is the parent's field taken from bindings[0]; its tag is cleared so setRootTag can
    // record this binding on the root.
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks the binding pending and requests a rebind, so hasPendingBindings is true until
    // executeBindings runs.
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
      // Any non-zero flag, including the initial all-bits value, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist in this layout, so nothing is stored and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (count 0), so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind; no view is written.
      mDirtyFlags = 0;
    }
  }
}
