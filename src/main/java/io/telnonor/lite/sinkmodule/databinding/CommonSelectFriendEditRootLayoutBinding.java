/*
 * Declares the data-binding type for common_select_friend_edit_root_layout, exposing twelve of its
 * views as public final fields. Every inflate and bind overload funnels into ViewDataBinding. They
 * go either through inflateInternal or through the inherited bind, always with this layout ID. The
 * returned object is therefore created by the data-binding library's mapper, not constructed here.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.sinkmodule.databinding;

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

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class CommonSelectFriendEditRootLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView addBtn;

  /**
   * Root view of the layout. The Impl subclass fills it from bindings[0], the slot reserved for
   * the root.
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
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected CommonSelectFriendEditRootLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView addBtn, ConstraintLayout cLViewRoot,
      ConstraintLayout clInput, AppCompatImageView clearBnt, UTTextView doneBnt,
      AppCompatImageView editCloseBtn, AppCompatEditText editView, FrameLayout flKeyboardPlate,
      RecyclerView selectedFriendList, ConstraintLayout selectedView, FrameLayout selectedViewDone,
      FrameLayout selectedViewRoot) {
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

  @NonNull
  public static CommonSelectFriendEditRootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; the deprecated overload below
    // does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonSelectFriendEditRootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it through the data-binding mapper; the type
    // argument fixes the result type.
    return ViewDataBinding.<CommonSelectFriendEditRootLayoutBinding>inflateInternal(inflater, R.layout.common_select_friend_edit_root_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonSelectFriendEditRootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonSelectFriendEditRootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the layout is inflated detached, with no parent layout
    // parameters.
    return ViewDataBinding.<CommonSelectFriendEditRootLayoutBinding>inflateInternal(inflater, R.layout.common_select_friend_edit_root_layout, null, false, component);
  }

  @NonNull
  public static CommonSelectFriendEditRootLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonSelectFriendEditRootLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind looks up the binding class registered for this layout ID and creates it
    // for view. The cast assumes the registered class is this type or a subclass.
    return (CommonSelectFriendEditRootLayoutBinding)bind(component, view, R.layout.common_select_friend_edit_root_layout);
  }
}
