/*
 * Backs ViewMemorialDayBinding by locating its single NumberCard child and keeping the root
 * FrameLayout. mapBindings fills a two-slot array: the root goes in slot 0 and the card in slot 1.
 * A dirty-flag long is set to 1 by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings. No variables are bound, so a rebind only resets the flag.
 */
package io.telnonor.lite.modules.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;

public class ViewMemorialDayBindingImpl extends ViewMemorialDayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 is the array index the constructor reads for numberCard.
    sViewsWithIds.put(R.id.numberCard, 1);
  }
  @NonNull
  private final android.widget.FrameLayout rootFrame;

  public ViewMemorialDayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots hold the root plus the one registered id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ViewMemorialDayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (io.telnonor.lite.usercenter.view.NumberCard) bindings[1]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view.
    this.rootFrame.setTag(null);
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
      // Any non-zero value means a rebind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // No variable is kept; every id reports true.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
