/*
 * Concrete binding for the QR dialog layout: it gathers the layout's views into an array, hands
 * them to the base class, and keeps a dirty flag although it binds no variables. The static table
 * maps view ids to array slots, and the constructor fills the fields from those slots and then
 * invalidates itself. executeBindings only clears the flag, because there is nothing to write into
 * the views.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public class MyQrcodeDialogBindingImpl extends MyQrcodeDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 11 hold the children with ids; slot 0 holds the root, which the constructor casts
    // to FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.qrView, 1);
    sViewsWithIds.put(R.id.qr2, 2);
    sViewsWithIds.put(R.id.point1, 3);
    sViewsWithIds.put(R.id.qr1, 4);
    sViewsWithIds.put(R.id.code_im, 5);
    sViewsWithIds.put(R.id.invite_room_title, 6);
    sViewsWithIds.put(R.id.uCodeTxt, 7);
    sViewsWithIds.put(R.id.ucode_im, 8);
    sViewsWithIds.put(R.id.parting_line, 9);
    sViewsWithIds.put(R.id.qr_image, 10);
    sViewsWithIds.put(R.id.stayTxt, 11);
  }

  /**
   * Starts at -1, so hasPendingBindings is true before any invalidate; invalidateAll sets it to 1
   * and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public MyQrcodeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots are the 11 ids in sViewsWithIds plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private MyQrcodeDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order; for example, codeIm
    // comes from slot 5 and point1 from slot 3. A view whose class does not match its cast fails
    // here with ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (UTTextView) bindings[6]
        , (ImageView) bindings[9]
        , (View) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (ImageView) bindings[10]
        , (ConstraintLayout) bindings[1]
        , (FrameLayout) bindings[0]
        , (UTTextView) bindings[11]
        , (UTTextView) bindings[7]
        , (ImageView) bindings[8]
        );
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, which later runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written only under this object's lock, so a rebind on another thread
    // sees a consistent value.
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
