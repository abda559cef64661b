/*
 * Concrete binding for fragment_th_virtual_catch_fail. A static table assigns the seven view ids
 * to slots 1 to 7, and mapBindings fills an eight-entry array whose slot 0 is the ConstraintLayout
 * root. The constructor reorders those slots into the parent's parameter order. One synchronized
 * dirty-flag long tracks pending work, and executeBindings only clears it, since the layout has no
 * variables or expressions.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public class FragmentThVirtualCatchFailBindingImpl extends FragmentThVirtualCatchFailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Example: R.id.tv_range maps to 7, so bindings[7] is passed as tvRange, the sixth view
   * argument. R.id.btn maps to 5 but is passed first, because the parent constructor takes btn
   * first.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.player_view, 1);
    sViewsWithIds.put(R.id.iv_cover, 2);
    sViewsWithIds.put(R.id.layout_giveaway, 3);
    sViewsWithIds.put(R.id.tv_hint, 4);
    sViewsWithIds.put(R.id.btn, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_range, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentThVirtualCatchFailBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the seven mapped ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentThVirtualCatchFailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (io.cybezo.utwidget.UTButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (io.telnonor.lite.map.treasureHunt.view.PointsGiveawayView) bindings[3]
        , (io.cybezo.ui.player.view.TelnonorPlayerView) bindings[1]
        , (io.cybezo.utwidget.UTTextView) bindings[4]
        , (io.cybezo.utwidget.UTTextView) bindings[7]
        , (io.cybezo.utwidget.UTTextView) bindings[6]
        );
    // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is set, so the rebind it requests sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with the single bit this layout uses.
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
      // Resets the flag so hasPendingBindings reports false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
