/*
 * Binds the permission layout by walking its view tree once. mapBindings fills a six-entry array,
 * with the root ConstraintLayout in slot 0 and five views in slots 1 to 5, and the slots are
 * passed by cast to the abstract class. There are no variables and no observed fields. The dirty
 * flag therefore only tracks whether a binding pass is pending, and that pass changes no view.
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

public class UserFragmentStepsPermisstionLayoutBindingImpl extends UserFragmentStepsPermisstionLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each slot must match the index the private constructor reads. For example, titleView goes in
    // slot 1 and is read back as bindings[1].
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.subTitleView, 2);
    sViewsWithIds.put(R.id.iconImage, 3);
    sViewsWithIds.put(R.id.settingBnt, 4);
    sViewsWithIds.put(R.id.closeBnt, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Every bit is set at construction, so the binding reports pending work until the first pass
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public UserFragmentStepsPermisstionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six is one root slot plus the five numbered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private UserFragmentStepsPermisstionLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (io.cybezo.utwidget.UTButton) bindings[4]
        , (io.cybezo.utwidget.UTTextView) bindings[2]
        , (io.cybezo.utwidget.UTTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the mapping tag from the root and records this binding on the root view.
    this.mboundView0.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag; no view is updated.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and keeps no value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are registered, so no change ever triggers a rebind.
    return false;
  }
}
