/*
 * Concrete binding for map_item_thc_buy_layout: slots the layout's five views plus its FrameLayout
 * root, passes them to the parent's fields and keeps a one-bit dirty flag. With no variables or
 * observed fields, a binding pass only clears that flag after invalidateAll has set it and
 * requestRebind has scheduled it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class MapItemThcBuyLayoutBindingImpl extends MapItemThcBuyLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slot 0 holds the root, so these five ids plus the root give the array size 6 passed to
   * mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.titleView, 2);
    sViewsWithIds.put(R.id.cardNumber, 3);
    sViewsWithIds.put(R.id.moneyTv, 4);
    sViewsWithIds.put(R.id.tagView, 5);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public MapItemThcBuyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MapItemThcBuyLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Read in the parent's parameter order: cardNumber comes from slot 3, imageView from slot 1,
    // titleView from slot 2; the 0 means no fields are observed.
    super(bindingComponent, root, 0
        , (io.cybezo.utwidget.UTTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (io.cybezo.utwidget.UTTextView) bindings[4]
        , (io.cybezo.utwidget.UTTextView) bindings[5]
        , (io.cybezo.utwidget.UTTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag then ties this binding to root, and
    // invalidateAll queues the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag; hasPendingBindings treats any nonzero value as a pending pass
        // until executeBindings resets it.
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
