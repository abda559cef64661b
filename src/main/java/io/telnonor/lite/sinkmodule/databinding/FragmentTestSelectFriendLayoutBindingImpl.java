/*
 * Concrete binding for fragment_test_select_friend_layout. A static id-to-slot table tells
 * mapBindings where each id'd view goes in a fourteen-slot array. The private constructor then
 * casts each slot and passes it up in the parent's parameter order. The layout has no variables,
 * so the dirty flag is the only state and a rebind just clears it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class FragmentTestSelectFriendLayoutBindingImpl extends FragmentTestSelectFriendLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the LinearLayout root, so the thirteen ids take slots 1 to 13; each number here must
   * match the index the constructor reads.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bnt, 1);
    sViewsWithIds.put(R.id.isSingleSelection, 2);
    sViewsWithIds.put(R.id.isHintGroup, 3);
    sViewsWithIds.put(R.id.isHintFriend, 4);
    sViewsWithIds.put(R.id.hasAffinity, 5);
    sViewsWithIds.put(R.id.hasConversation, 6);
    sViewsWithIds.put(R.id.hasFriend, 7);
    sViewsWithIds.put(R.id.hasGroup, 8);
    sViewsWithIds.put(R.id.isShowSoftKeyboard, 9);
    sViewsWithIds.put(R.id.maxHint, 10);
    sViewsWithIds.put(R.id.number, 11);
    sViewsWithIds.put(R.id.clear, 12);
    sViewsWithIds.put(R.id.list, 13);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentTestSelectFriendLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the root plus the thirteen id'd views, one past the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentTestSelectFriendLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is read from the slot given in the table; for example, hasAffinity is put at
    // 5, so bindings[5] fills the hasAffinity parameter. The arguments follow the parent's
    // alphabetical order, not the slot order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.CheckBox) bindings[6]
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.CheckBox) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts a first rebind so the binding is marked pending from the start.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because the layout declares no variables to track separately.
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
      // Executing binds nothing and only resets the flags, so hasPendingBindings becomes false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
