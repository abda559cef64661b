/*
 * Backs ViewUserStepCountBinding by locating four child views and reusing the root FrameLayout as
 * locationLay. mapBindings returns a five-slot array, with the root in slot 0 and the ids
 * registered below in slots 1 to 4. The constructor hands these to the parent in reverse slot
 * order. One dirty-flag long, shared by invalidateAll, hasPendingBindings and executeBindings,
 * marks whether a rebind is due.
 */
package io.telnonor.lite.modules.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;

public class ViewUserStepCountBindingImpl extends ViewUserStepCountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers must match the constructor's reads: imBk 1, hintTxt 2, countTxt 3, avatarIm 4.
    sViewsWithIds.put(R.id.imBk, 1);
    sViewsWithIds.put(R.id.hintTxt, 2);
    sViewsWithIds.put(R.id.countTxt, 3);
    sViewsWithIds.put(R.id.avatarIm, 4);
  }

  public ViewUserStepCountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots are the root plus four registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewUserStepCountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go to the parent as avatarIm 4, countTxt 3, hintTxt 2, imBk 1, root 0, matching the
    // parent's parameter order.
    super(bindingComponent, root, 0
        , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[4]
        , (io.cybezo.utwidget.UTTextView) bindings[3]
        , (io.cybezo.utwidget.UTTextView) bindings[2]
        , (android.view.View) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        );
    // locationLay is the root, so this clears the root's tag before setRootTag stores the binding.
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
    // Reports true for every id while keeping nothing.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind; no view is changed.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
