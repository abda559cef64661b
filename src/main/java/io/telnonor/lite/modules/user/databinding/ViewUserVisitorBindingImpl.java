/*
 * Concrete binding for view_user_visitor. The constructor maps the inflated tree once into an
 * array whose slots are numbered by sViewsWithIds, with slot 0 for the root. It casts each slot
 * into the parent's fields and then marks the binding dirty. The layout has no variables or
 * observable fields, so setVariable stores nothing, onFieldChange ignores every change and
 * executeBindings only clears the dirty flags. mDirtyFlags is the shared state, and every read and
 * write of it is guarded by synchronized(this).
 */
package io.telnonor.lite.modules.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;

public class ViewUserVisitorBindingImpl extends ViewUserVisitorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are slot indexes in the bindings array. Slot 0 is kept for the
    // root, so the eight ids fill slots 1 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvVisitorCount, 1);
    sViewsWithIds.put(R.id.clVisitorLogDefault, 2);
    sViewsWithIds.put(R.id.ivVisitorLogDefaultAvatar, 3);
    sViewsWithIds.put(R.id.ivVisitorLogArrow, 4);
    sViewsWithIds.put(R.id.lytVisitor, 5);
    sViewsWithIds.put(R.id.ivVisitorAvatarOne, 6);
    sViewsWithIds.put(R.id.ivVisitorAvatarTwo, 7);
    sViewsWithIds.put(R.id.ivVisitorAvatarThree, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewUserVisitorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 9 is the slot count: the root plus eight identified views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ViewUserVisitorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count. The casts must match the slot numbers above; for example,
    // bindings[8] holds ivVisitorAvatarThree, which goes in the third avatar parameter.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (io.telnonor.lite.widget.AvatarImageView) bindings[6]
        , (io.telnonor.lite.widget.AvatarImageView) bindings[8]
        , (io.telnonor.lite.widget.AvatarImageView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (io.cybezo.utwidget.UTTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapping left on the root view; setRootTag then attaches this binding to
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings resets the
        // flags to 0.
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
    // The layout declares no variables, so nothing is stored, yet true is returned for every id.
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
      // There are no expressions to evaluate, so a rebind only clears the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
