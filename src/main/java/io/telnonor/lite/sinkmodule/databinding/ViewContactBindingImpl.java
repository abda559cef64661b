/*
 * Supplies the concrete binding for view_contact. The constructor runs mapBindings once to gather
 * the root and twelve ID-tagged children into an array, passes the children to the parent by slot,
 * and keeps the root privately as a FrameLayout. The layout has no variables or observables, so
 * the dirty-flag cycle only marks the binding pending and clears it, never writing to a view.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public class ViewContactBindingImpl extends ViewContactBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each child ID its array slot, 1 to 12; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgAvatar, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.imgSex, 3);
    sViewsWithIds.put(R.id.imgGroupOwner, 4);
    sViewsWithIds.put(R.id.tvGroupLabel, 5);
    sViewsWithIds.put(R.id.tvDistance, 6);
    sViewsWithIds.put(R.id.schoolItem, 7);
    sViewsWithIds.put(R.id.imgSchool, 8);
    sViewsWithIds.put(R.id.tvSchoolName, 9);
    sViewsWithIds.put(R.id.flRelation, 10);
    sViewsWithIds.put(R.id.tvRelation, 11);
    sViewsWithIds.put(R.id.imgRelation, 12);
  }
  /**
   * All bits set at first; invalidateAll in the constructor narrows it to 1, and executeBindings
   * sets it to 0.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout rootLayout;

  public ViewContactBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 13 is the root plus the twelve IDs above; for example, imgRelation is bindings[12].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ViewContactBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's alphabetical order, not slot order: imgGroupOwner comes from
    // slot 4 and imgSex from slot 3.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[10]
        , (AvatarOnlineImageView) bindings[1]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[8]
        , (AppCompatImageView) bindings[3]
        , (LinearLayoutCompat) bindings[7]
        , (UTTextView) bindings[6]
        , (UTTextView) bindings[5]
        , (UTTextView) bindings[2]
        , (UTTextView) bindings[11]
        , (UTTextView) bindings[9]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // The root's layout tag is cleared after mapping, so setRootTag can store this binding on the
    // root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding pending so the library's scheduled rebind runs executeBindings once.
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
      // Non-zero means pending, including the initial all-bits value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables, so every id is answered with true and nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero observable fields are tracked, so no field change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is cleared; no view values change.
      mDirtyFlags = 0;
    }
  }
}
