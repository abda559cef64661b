/*
 * Concrete binding for fragment_relation. A static SparseIntArray gives each of the layout's 22
 * view ids a slot from 1 to 22. mapBindings fills a 23-slot array with those views and puts the
 * root in slot 0. The private constructor then casts each slot to the type the parent constructor
 * expects and keeps the root LinearLayoutCompat in mboundView0. No variables or observable fields
 * are bound, so the dirty flag only records that a rebind was requested, and executeBindings just
 * clears it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentRelationBindingImpl extends FragmentRelationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the order of the put calls and start at 1, because slot 0 is reserved
    // for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.nestedScrollView, 3);
    sViewsWithIds.put(R.id.itemSwitch, 4);
    sViewsWithIds.put(R.id.switchOpen, 5);
    sViewsWithIds.put(R.id.itemCP, 6);
    sViewsWithIds.put(R.id.itemLover, 7);
    sViewsWithIds.put(R.id.lytLoverBg, 8);
    sViewsWithIds.put(R.id.imgSelfAvatar, 9);
    sViewsWithIds.put(R.id.lytOtherAvatar, 10);
    sViewsWithIds.put(R.id.imgOtherAvatar, 11);
    sViewsWithIds.put(R.id.imgAddLover, 12);
    sViewsWithIds.put(R.id.lytLoverTime, 13);
    sViewsWithIds.put(R.id.tvLoverTime, 14);
    sViewsWithIds.put(R.id.imgLoverTimeArrow, 15);
    sViewsWithIds.put(R.id.lytLoverCover, 16);
    sViewsWithIds.put(R.id.senedTv, 17);
    sViewsWithIds.put(R.id.unBindBnt, 18);
    sViewsWithIds.put(R.id.itemFriend, 19);
    sViewsWithIds.put(R.id.rvBrother, 20);
    sViewsWithIds.put(R.id.itemFamily, 21);
    sViewsWithIds.put(R.id.rvFamily, 22);
  }
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  /**
   * Begins at -1, so the binding counts as dirty even before invalidateAll in the constructor sets
   * it to 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentRelationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 is the root in slot 0 plus the 22 ids in sViewsWithIds. The count must be greater than
    // the highest slot number put there.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentRelationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order, so the slot indexes jump around.
    // btnBack is put first and takes bindings[1], while imgAddLover, second alphabetically, takes
    // bindings[12].
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[11]
        , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[9]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[16]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[22]
        , (io.cybezo.utwidget.UTTextView) bindings[17]
        , (io.cybezo.utwidget.UTSwitchView) bindings[5]
        , (io.cybezo.utwidget.UTTextView) bindings[14]
        , (io.cybezo.utwidget.UTTextView) bindings[2]
        , (io.cybezo.utwidget.UTButton) bindings[18]
        );
    // Slot 0 is the root, and this cast assumes the layout's top-level element is a
    // LinearLayoutCompat.
    this.mboundView0 =  (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root's tag, then setRootTag records this binding on root so it can be found again
    // from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1 and schedules the first executeBindings pass.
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
    // Reads under the lock that invalidateAll and executeBindings use for their writes.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and reports it as set without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the base constructor was told of 0 local fields and none are
    // registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind; no view is touched.
      mDirtyFlags = 0;
    }
  }
}
