/*
 * Concrete binding for map_item_tham_list_layout that places the layout's views into numbered
 * slots, hands them to the parent's fields and tracks whether a binding pass is pending. The
 * layout has no variables or observed fields, so the bind cycle only sets and clears a dirty flag:
 * invalidateAll marks it, requestRebind schedules executeBindings, and executeBindings resets it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapItemThamListLayoutBindingImpl extends MapItemThamListLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root, so eight ids plus
   * the root give the size 9 passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.isMyicon, 1);
    sViewsWithIds.put(R.id.numberTv, 2);
    sViewsWithIds.put(R.id.avatarImage, 3);
    sViewsWithIds.put(R.id.titleView, 4);
    sViewsWithIds.put(R.id.subtitleView, 5);
    sViewsWithIds.put(R.id.moneyTvRoot, 6);
    sViewsWithIds.put(R.id.moneyTv, 7);
    sViewsWithIds.put(R.id.moneyTv1, 8);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public MapItemThamListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root's view tree and puts each view whose id appears in sViewsWithIds
    // into that id's slot, returning the array the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private MapItemThamListLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read in the parent's parameter order, not slot order: avatarImage comes from slot
    // 3 and isMyicon from slot 1; the 0 is the number of observed fields.
    super(bindingComponent, root, 0
        , (io.telnonor.lite.widget.AvatarOnlineImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (io.cybezo.utwidget.UTTextView) bindings[7]
        , (io.cybezo.utwidget.UTTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (io.cybezo.utwidget.UTTextView) bindings[2]
        , (io.cybezo.utwidget.UTTextView) bindings[5]
        , (io.cybezo.utwidget.UTTextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then ties this binding to root, and
    // invalidateAll schedules the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, as there is nothing else that can become dirty; any nonzero value
        // counts as a pending pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No field is observed, so no field change ever requires a rebind.
      switch (localFieldId) {
      }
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
