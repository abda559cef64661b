/*
 * Concrete binding for the chat title layout. The public constructor calls mapBindings once to
 * collect the root and its 21 listed children into a 22-slot array, and the private constructor
 * feeds those slots to the parent in the parent's parameter order. No variables or observable
 * fields exist, so binding work reduces to setting and clearing mDirtyFlags, and
 * hasPendingBindings simply reports whether it is nonzero.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public class ViewChatTitleBindingImpl extends ViewChatTitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // Gives each child's view ID its slot in the bindings array, 1 to 21; slot 0 is kept for the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chat_title_back, 1);
    sViewsWithIds.put(R.id.chat_ll_title, 2);
    sViewsWithIds.put(R.id.tv_title_name, 3);
    sViewsWithIds.put(R.id.vSparkView, 4);
    sViewsWithIds.put(R.id.llStatusRotView, 5);
    sViewsWithIds.put(R.id.llInApp, 6);
    sViewsWithIds.put(R.id.iv_title_app_status, 7);
    sViewsWithIds.put(R.id.llTitleDistance, 8);
    sViewsWithIds.put(R.id.vLine, 9);
    sViewsWithIds.put(R.id.tv_title_distance, 10);
    sViewsWithIds.put(R.id.llChatBattery, 11);
    sViewsWithIds.put(R.id.vBattery, 12);
    sViewsWithIds.put(R.id.llNetStatus, 13);
    sViewsWithIds.put(R.id.vWifiView, 14);
    sViewsWithIds.put(R.id.iv_chat_location, 15);
    sViewsWithIds.put(R.id.iv_chat_user_more, 16);
    sViewsWithIds.put(R.id.group_chat_cl_title, 17);
    sViewsWithIds.put(R.id.group_tv_title_name, 18);
    sViewsWithIds.put(R.id.iv_chat_group_info_setting, 19);
    sViewsWithIds.put(R.id.iv_chat_group_location, 20);
    sViewsWithIds.put(R.id.iv_chat_group_info, 21);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewChatTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is the root plus the 21 IDs registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ViewChatTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are picked by parameter, not in sequence: chatLlTitle comes first from slot 2 and
    // chatTitleBack second from slot 1, so a change to sViewsWithIds needs a matching change here.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (io.telnonor.lite.view.LottieTextView) bindings[18]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (io.cybezo.utwidget.UTTextView) bindings[10]
        , (io.telnonor.lite.view.LottieTextView) bindings[3]
        , (io.telnonor.lite.view.BatteryLayout) bindings[12]
        , (android.view.View) bindings[9]
        , (io.cybezo.ui.im.view.ChatSparkView) bindings[4]
        , (io.telnonor.lite.view.NetModeView) bindings[14]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so a later lookup from that view returns this
    // instance.
    setRootTag(root);
    // The field initializer has already set every bit; this narrows the flag to 1 and schedules
    // the first rebind.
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
    // No variable is stored, yet true is returned for any variableId.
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
      // Clearing the flag is the whole rebind, after which hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
