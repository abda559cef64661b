/*
 * Concrete binding for fragment_topic_text that holds no variables and so has nothing to write
 * into its views. The public constructor scans the view tree once with mapBindings and hands the
 * views it finds to FragmentTopicTextBinding. mDirtyFlags, guarded by synchronized(this), marks
 * whether a rebind is pending, and executeBindings only clears it.
 */
package io.telnonor.lite.modules.now.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.now.R;

public class FragmentTopicTextBindingImpl extends FragmentTopicTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The values are slots in the bindings array: index 0 holds the root, tv_title goes to 1 and
    // tv_description to 2. This is why mapBindings is asked for 3 slots, and why the private
    // constructor passes bindings[2] before bindings[1] to match the superclass order of
    // description, then title.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_description, 2);
  }
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentTopicTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentTopicTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (io.cybezo.utwidget.UTTextView) bindings[2]
        , (io.cybezo.utwidget.UTTextView) bindings[1]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used. Setting it makes hasPendingBindings return true until
        // executeBindings resets the flags to 0.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
