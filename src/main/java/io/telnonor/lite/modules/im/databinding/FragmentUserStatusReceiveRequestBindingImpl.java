/*
 * Maps the views of fragment_user_status_receive_request into the abstract binding's fields and
 * tracks pending work with one dirty-flag word. mapBindings fills a 10-slot array using the static
 * id table. The private constructor casts each slot to its widget type and passes them to the
 * superclass, clears the root tag and calls invalidateAll. The remaining overrides only set, clear
 * and read mDirtyFlags, so no values are pushed into the views.
 */
package io.telnonor.lite.modules.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public class FragmentUserStatusReceiveRequestBindingImpl extends FragmentUserStatusReceiveRequestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots run from imgHead at 1 to tvJoinTitle at 9; slot 0 is the root, which becomes the root
    // FrameLayout field.
    sViewsWithIds.put(R.id.imgHead, 1);
    sViewsWithIds.put(R.id.tvNickname, 2);
    sViewsWithIds.put(R.id.tvNote2, 3);
    sViewsWithIds.put(R.id.tvTelnonorNote, 4);
    sViewsWithIds.put(R.id.tvNote4, 5);
    sViewsWithIds.put(R.id.tvNote5, 6);
    sViewsWithIds.put(R.id.btnRefuse, 7);
    // The id is btn_accept while the field is btnAccept; the link runs through slot 8, so renaming
    // the id means updating this entry.
    sViewsWithIds.put(R.id.btn_accept, 8);
    sViewsWithIds.put(R.id.tvJoinTitle, 9);
  }

  public FragmentUserStatusReceiveRequestBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentUserStatusReceiveRequestBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Argument order differs from slot order: btnAccept is the first view argument but
    // bindings[8]. Changing the table means rechecking every index here.
    super(bindingComponent, root, 0
        , (io.cybezo.utwidget.UTButton) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (io.telnonor.lite.widget.AvatarImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (io.cybezo.utwidget.UTTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (io.telnonor.lite.view.LottieTextView) bindings[2]
        , (io.cybezo.utwidget.UTTextView) bindings[3]
        , (io.cybezo.utwidget.UTTextView) bindings[5]
        , (io.cybezo.utwidget.UTTextView) bindings[6]
        );
    // this.root is the inherited FrameLayout field taken from bindings[0], not the View parameter
    // of the same name used on the next line.
    this.root.setTag(null);
    // initialize
    setRootTag(root);
    // Narrows the all-ones initial flag to 0x1L and schedules a pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending.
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
      // Returns true for any id without storing anything.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since the local field count passed up is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears the flag; afterwards hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
