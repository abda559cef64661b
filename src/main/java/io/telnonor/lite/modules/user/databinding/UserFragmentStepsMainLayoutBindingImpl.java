/*
 * Binds the main steps layout by walking its view tree once, then handing the found views to the
 * abstract class's fields by fixed slot numbers. The static table gives each view id a slot from 1
 * to 22. mapBindings fills an array of 23 entries, with slot 0 holding the root FrameLayout, and
 * the private constructor casts each slot to its field type. There are no variables and no
 * observed fields. The dirty flag therefore only records whether a binding pass is pending, and
 * that pass writes nothing to the views.
 */
package io.telnonor.lite.modules.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;

public class UserFragmentStepsMainLayoutBindingImpl extends UserFragmentStepsMainLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These slot numbers must agree with the array indices the private constructor reads. For
   * example, btnReset is put at 22 and read back as bindings[22], and lytMenu is put at 1 and read
   * back as bindings[1].
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lytMenu, 1);
    sViewsWithIds.put(R.id.btnClose, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.subTitle, 4);
    sViewsWithIds.put(R.id.btnMore, 5);
    sViewsWithIds.put(R.id.stickyNestedScrollView, 6);
    sViewsWithIds.put(R.id.header, 7);
    sViewsWithIds.put(R.id.tvCount, 8);
    sViewsWithIds.put(R.id.bodyContainer, 9);
    sViewsWithIds.put(R.id.content, 10);
    sViewsWithIds.put(R.id.pin, 11);
    sViewsWithIds.put(R.id.pinBar, 12);
    sViewsWithIds.put(R.id.pinAvatar, 13);
    sViewsWithIds.put(R.id.tvName, 14);
    sViewsWithIds.put(R.id.imgPinSex, 15);
    sViewsWithIds.put(R.id.stepsCountTv, 16);
    sViewsWithIds.put(R.id.rankingTv, 17);
    sViewsWithIds.put(R.id.imgAvatar, 18);
    sViewsWithIds.put(R.id.listView, 19);
    sViewsWithIds.put(R.id.imgCover, 20);
    sViewsWithIds.put(R.id.imgBottomCover, 21);
    sViewsWithIds.put(R.id.btnReset, 22);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  /**
   * Starts with every bit set, so hasPendingBindings already reports true before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public UserFragmentStepsMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 23 passed to mapBindings is the array length: one root slot plus the 22 slots numbered
    // in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private UserFragmentStepsMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (io.cybezo.ui.mine.pops.view.PhysicsLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
        , (android.widget.FrameLayout) bindings[7]
        , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
        , (android.widget.FrameLayout) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (io.cybezo.utwidget.UTTextView) bindings[17]
        , (io.cybezo.utwidget.UTTextView) bindings[16]
        , (io.cybezo.ui.mine.pops.view.StickyNestedScrollView) bindings[6]
        , (io.cybezo.utwidget.UTTextView) bindings[4]
        , (io.cybezo.utwidget.UTTextView) bindings[8]
        , (io.cybezo.utwidget.UTTextView) bindings[14]
        , (io.cybezo.utwidget.UTTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag left on the root for mapping, then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the state invalid and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit the shown code sets, and it marks the whole binding as invalid.
        mDirtyFlags = 0x1L;
    }
    // Defers the pass rather than running executeBindings at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock pairs with the ones around each write. A read of the 64-bit field therefore never
    // sees a partly written value.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is evaluated or written to views here. The pass only resets the flag, so
      // hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and value without storing them, and reports success for each one.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers zero local fields, so no field change ever requests a rebind.
    return false;
  }
}
