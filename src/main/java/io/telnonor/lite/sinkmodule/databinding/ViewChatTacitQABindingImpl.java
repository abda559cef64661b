/*
 * Concrete binding for the tacit Q&A layout. The public constructor walks the inflated tree once
 * through mapBindings, which places the root at slot 0 and each child at the slot listed in
 * sViewsWithIds, and the private constructor hands those slots to the abstract parent. No
 * variables or observable fields are bound, so the dirty flag only goes from set in invalidateAll
 * to cleared in executeBindings.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.view.StrokeTextView;
import io.cybezo.utwidget.UTTextView;

public class ViewChatTacitQABindingImpl extends ViewChatTacitQABinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // Maps each child's view ID to its slot in the bindings array; slot 0 holds the root, so the
    // children take slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivTacitQABg, 1);
    sViewsWithIds.put(R.id.ivTacitQAIcon, 2);
    sViewsWithIds.put(R.id.tvTacitQATitle, 3);
    sViewsWithIds.put(R.id.tvTacitQAMessage, 4);
    sViewsWithIds.put(R.id.btnTacitJoin, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewChatTacitQABindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the slot count: the root plus the five IDs listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewChatTacitQABindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: btnTacitJoin comes first but
    // is read from slot 5, tvTacitQATitle last from slot 3.
    super(bindingComponent, root, 0
        , (io.cybezo.view.StrokeTextView) bindings[5]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (io.cybezo.utwidget.UTTextView) bindings[4]
        , (io.cybezo.utwidget.UTTextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later lookup from that view finds the same instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because nothing is bound by variable.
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
      // Clearing the flag is all a rebind does here, and it makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
