/*
 * Concrete binding for place_reminders. mapBindings collects a nine-slot array, with the
 * LinearLayout root in slot 0 and the eight id'd views in the slots given by sViewsWithIds. The
 * constructor hands those slots to the parent in its own parameter order and then clears the
 * root's layout tag. With no variables, one dirty bit records a pending rebind, invalidateAll sets
 * it, and executeBindings clears it.
 */
package io.telnonor.lite.modules.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.vip.R;
import io.cybezo.utwidget.UTTextView;

public class PlaceRemindersBindingImpl extends PlaceRemindersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order of these entries, from item1 at 1 to txt4 at 8.
    sViewsWithIds.put(R.id.item1, 1);
    sViewsWithIds.put(R.id.im1, 2);
    sViewsWithIds.put(R.id.txt1, 3);
    sViewsWithIds.put(R.id.txt2, 4);
    sViewsWithIds.put(R.id.item2, 5);
    sViewsWithIds.put(R.id.im2, 6);
    sViewsWithIds.put(R.id.txt3, 7);
    sViewsWithIds.put(R.id.txt4, 8);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public PlaceRemindersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus eight views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PlaceRemindersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is taken by its slot number; for example, im1 is bindings[2] and item1 is
    // bindings[1], so this list has to change along with the slot map above.
    super(bindingComponent, root, 0
      , (ImageView) bindings[2]
      , (ImageView) bindings[6]
      , (View) bindings[1]
      , (View) bindings[5]
      , (UTTextView) bindings[3]
      , (UTTextView) bindings[4]
      , (UTTextView) bindings[7]
      , (UTTextView) bindings[8]
      );
    // The cast assumes the root of place_reminders is a LinearLayout; another root type would
    // throw ClassCastException.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags from its all-ones start to 1 and schedules a rebind.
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
        // Nothing is bound, so clearing the flag completes the rebind.
        mDirtyFlags = 0;
    }
  }
  /**
   * All ones until the constructor's invalidateAll replaces the value with 1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
