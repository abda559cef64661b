/*
 * Declares the data-binding base for the friend-selection editor layout. It holds typed final
 * references to twelve views, from the root ConstraintLayout cLViewRoot through the
 * selected-friend list, the add and done buttons and the input row to the keyboard plate.
 * Instances come only from the static inflate and bind methods, which pass this layout's id to
 * ViewDataBinding. The data binding library maps that id to an implementing class, whose
 * constructor fills these fields. Overloads without a component argument use DataBindingUtil's
 * default component.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public abstract class CommonSelectFriendEditRootCommenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView addBtn;

  /**
   * The layout's root view; the implementing subclass passes it from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout cLViewRoot;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final AppCompatImageView clearBnt;

  @NonNull
  public final UTTextView doneBnt;

  @NonNull
  public final AppCompatImageView editCloseBtn;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final FrameLayout flKeyboardPlate;

  @NonNull
  public final RecyclerView selectedFriendList;

  @NonNull
  public final ConstraintLayout selectedView;

  @NonNull
  public final FrameLayout selectedViewDone;

  @NonNull
  public final FrameLayout selectedViewRoot;

  /**
   * Only the implementing subclass calls this. It passes the binding component, the root, the
   * count of observed local fields and each view in this fixed order. Swapping two arguments of
   * the same type, such as the three ConstraintLayouts or the three FrameLayouts, would still
   * compile but bind the wrong views.
   */
  protected CommonSelectFriendEditRootCommenLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView addBtn, ConstraintLayout cLViewRoot,
      ConstraintLayout clInput, AppCompatImageView clearBnt, UTTextView doneBnt,
      AppCompatImageView editCloseBtn, AppCompatEditText editView, FrameLayout flKeyboardPlate,
      RecyclerView selectedFriendList, ConstraintLayout selectedView,
      FrameLayout selectedViewDone, FrameLayout selectedViewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.cLViewRoot = cLViewRoot;
    this.clInput = clInput;
    this.clearBnt = clearBnt;
    this.doneBnt = doneBnt;
    this.editCloseBtn = editCloseBtn;
    this.editView = editView;
    this.flKeyboardPlate = flKeyboardPlate;
    this.selectedFriendList = selectedFriendList;
    this.selectedView = selectedView;
    this.selectedViewDone = selectedViewDone;
    this.selectedViewRoot = selectedViewRoot;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root supplies only
   * layout parameters.
   */
  @NonNull
  public static CommonSelectFriendEditRootCommenLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonSelectFriendEditRootCommenLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit type argument fixes the return type, while the layout id decides which binding
    // implementation is created.
    return ViewDataBinding.<CommonSelectFriendEditRootCommenLayoutBinding>inflateInternal(inflater, R.layout.common_select_friend_edit_root_commen_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonSelectFriendEditRootCommenLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonSelectFriendEditRootCommenLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonSelectFriendEditRootCommenLayoutBinding>inflateInternal(inflater, R.layout.common_select_friend_edit_root_commen_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component; the result of
   * ViewDataBinding.bind is cast to this type.
   */
  public static CommonSelectFriendEditRootCommenLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonSelectFriendEditRootCommenLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonSelectFriendEditRootCommenLayoutBinding)bind(component, view, R.layout.common_select_friend_edit_root_commen_layout);
  }
}
