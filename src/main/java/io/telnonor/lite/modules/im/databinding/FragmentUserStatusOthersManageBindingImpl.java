/*
 * Turns the view tree of fragment_user_status_others_manage into the fields of its abstract
 * binding and tracks one dirty-flag word. The static table gives each view id a slot. The public
 * constructor has mapBindings fill a 16-slot array from the tree, and the private one casts each
 * slot into the superclass constructor, keeps slot 0 as rootLayout and calls invalidateAll.
 * invalidateAll marks work pending and schedules a rebind, executeBindings only clears the flag,
 * and hasPendingBindings reads it.
 */
package io.telnonor.lite.modules.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public class FragmentUserStatusOthersManageBindingImpl extends FragmentUserStatusOthersManageBinding {

  /**
   * No included layouts, so mapBindings builds no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids and values are indices into the bindings array; index 0 is kept for the
   * root, so numbering starts at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // For example R.id.btnManageRail maps to 10, so bindings[10] is later cast to LinearLayout and
    // becomes btnManageRail. Adding a view needs a new entry here, a larger array size and a
    // matching constructor argument.
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.newNow, 2);
    sViewsWithIds.put(R.id.newCity, 3);
    sViewsWithIds.put(R.id.comeMyCity, 4);
    sViewsWithIds.put(R.id.dangerNotice, 5);
    sViewsWithIds.put(R.id.switchEarthquake, 6);
    sViewsWithIds.put(R.id.switchStatus30, 7);
    sViewsWithIds.put(R.id.switchStay, 8);
    sViewsWithIds.put(R.id.stayTxt, 9);
    sViewsWithIds.put(R.id.btnManageRail, 10);
    sViewsWithIds.put(R.id.tvManageRailDescribe, 11);
    sViewsWithIds.put(R.id.deviceNoticeLayFr, 12);
    sViewsWithIds.put(R.id.tvLoginLogout, 13);
    sViewsWithIds.put(R.id.switchLoginLogout, 14);
    sViewsWithIds.put(R.id.tvLoginLogoutPrompt, 15);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentUserStatusOthersManageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is one slot for the root plus the fifteen mapped ids; an index above 15 in the table
    // would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentUserStatusOthersManageBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each cast must match the widget class in the layout or construction fails with
    // ClassCastException. The 0 means no observable fields are tracked, matching onFieldChange
    // returning false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[10]
        , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[4]
        , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[5]
        , (android.widget.FrameLayout) bindings[12]
        , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[3]
        , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[2]
        , (io.cybezo.utwidget.UTTextView) bindings[9]
        , (io.cybezo.ui.mine.view.SwitchSettingView) bindings[6]
        , (io.cybezo.utwidget.UTSwitchView) bindings[14]
        , (io.cybezo.utwidget.UTSwitchView) bindings[7]
        , (io.cybezo.utwidget.UTSwitchView) bindings[8]
        , (io.cybezo.utwidget.UTTextView) bindings[13]
        , (io.cybezo.utwidget.UTTextView) bindings[15]
        , (io.cybezo.utwidget.UTTextView) bindings[11]
        , (io.cybezo.utwidget.UTTextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain view tag; setRootTag then stores the binding on the root view.
    this.rootLayout.setTag(null);
    // initialize
    setRootTag(root);
    // mDirtyFlags starts as all ones; this narrows it to 0x1L and schedules a pass, so
    // hasPendingBindings is true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock; the base class schedules the pass, so executeBindings runs later
    // rather than inside this call.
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
      // Returns true for any id without storing anything, since this class has no variable fields.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting to 0 is the whole pass: no view is updated, and afterwards hasPendingBindings
    // returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
