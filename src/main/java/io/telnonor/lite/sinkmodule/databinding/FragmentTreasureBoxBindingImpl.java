/*
 * Concrete binding for fragment_treasure_box. mapBindings fills a 22-slot array using the id table
 * plus the layout's own binding tags, and the private constructor casts each slot into the
 * parent's fields. Sub-layout slots become nested LayoutTreasureBoxBinding objects through that
 * class's bind. The layout declares no variables, so the dirty flag is the only state and a rebind
 * just clears it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentTreasureBoxBindingImpl extends FragmentTreasureBoxBinding {

  /**
   * Both fields are assigned in the static block; sIncludes stays null, so no included layout is
   * described to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids start at slot 3 because slots 0 to 2 hold the root, lytBox and a second sub-layout,
    // which mapBindings finds without this table.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.moveBox, 3);
    sViewsWithIds.put(R.id.btnOpen, 4);
    sViewsWithIds.put(R.id.lytContent, 5);
    sViewsWithIds.put(R.id.lytPrize, 6);
    sViewsWithIds.put(R.id.imgPrizeBox, 7);
    sViewsWithIds.put(R.id.tvPrizeTitle, 8);
    sViewsWithIds.put(R.id.tvPrizeSubTitle, 9);
    sViewsWithIds.put(R.id.viewTrailing, 10);
    sViewsWithIds.put(R.id.mineMarker, 11);
    sViewsWithIds.put(R.id.viewEmoji, 12);
    sViewsWithIds.put(R.id.emojiGravityLayout, 13);
    sViewsWithIds.put(R.id.viewStick, 14);
    sViewsWithIds.put(R.id.stickGravityLayout, 15);
    sViewsWithIds.put(R.id.viewIcon, 16);
    sViewsWithIds.put(R.id.imgIcon, 17);
    sViewsWithIds.put(R.id.viewSuper, 18);
    sViewsWithIds.put(R.id.imgSuper, 19);
    sViewsWithIds.put(R.id.btnOk, 20);
    sViewsWithIds.put(R.id.frameAnimView, 21);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @Nullable
  private final io.telnonor.lite.sinkmodule.databinding.LayoutTreasureBoxBinding mboundView1;

  public FragmentTreasureBoxBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 covers slots 0 to 21, the highest id slot being 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentTreasureBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument reads the slot given for its id, following the parent's alphabetical parameter
    // order. For example, btnOk is put at 20, so bindings[20] comes first.
    super(bindingComponent, root, 0
        , (io.cybezo.utwidget.UTButton) bindings[20]
        , (io.cybezo.utwidget.UTButton) bindings[4]
        , (io.cybezo.ui.gravity.GravityLayout) bindings[13]
        , (io.cybezo.utwidget.UTFrameAnimView) bindings[21]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[11]
        , bindings[3] != null ? io.telnonor.lite.sinkmodule.databinding.LayoutTreasureBoxBinding.bind((View) bindings[3]) : null
        , (io.cybezo.ui.gravity.GravityLayout) bindings[15]
        , (io.cybezo.utwidget.UTTextView) bindings[9]
        , (io.cybezo.utwidget.UTTextView) bindings[8]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.FrameLayout) bindings[10]
        );
    // lytBox sits in slot 1 without an id entry, so its tag is cleared here just as the root's is.
    this.lytBox.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 2 gets the same null check and nested bind as moveBox, but is kept privately and has no
    // public field.
    this.mboundView1 = bindings[2] != null ? io.telnonor.lite.sinkmodule.databinding.LayoutTreasureBoxBinding.bind((View) bindings[2]) : null;
    // Records this binding on root after the tags are cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit marks a pending rebind, since there are no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the all-ones start value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables exist, so nothing is stored and every id is reported as set.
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
      // Executing binds no values and only resets the flags to 0.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
