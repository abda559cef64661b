/*
 * Gives typed access to the views of the map_thc_child_layout resource through the Data Binding
 * library. The abstract class holds one final reference per child view, and its static inflate and
 * bind entry points pass the layout id to ViewDataBinding, which returns the binding instance for
 * that layout. Each overload without a component fills in DataBindingUtil.getDefaultComponent()
 * and forwards to the overload that takes an Object component. So every route ends in either
 * inflateInternal or the inherited bind. The view references are set once in the constructor and
 * cannot change afterwards.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract so callers depend only on the view fields, while MapThcChildLayoutBindingImpl supplies
 * the rebinding hooks that ViewDataBinding requires.
 */
public abstract class MapThcChildLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView activivyTv;

  @NonNull
  public final UTTextView adBnt;

  @NonNull
  public final UTTextView adNumber;

  @NonNull
  public final LinearLayout adRootView;

  @NonNull
  public final UTTextView adSubTitleView;

  @NonNull
  public final UTTextView adTitleView;

  @NonNull
  public final UTTextView checkInBnt;

  @NonNull
  public final LinearLayout checkInRootView;

  @NonNull
  public final UTTextView checkInTv;

  @NonNull
  public final UTTextView codeHintTv;

  @NonNull
  public final LinearLayout codeInputRootView;

  /**
   * The only editable view in this binding; the others are text views or containers.
   */
  @NonNull
  public final AppCompatEditText codeInputView;

  @NonNull
  public final LinearLayout codeRootView;

  /**
   * A ConstraintLayout with its own id, separate from the LinearLayout codeRootView below; the two
   * names refer to different views.
   */
  @NonNull
  public final ConstraintLayout codeRootViewc;

  @NonNull
  public final UTTextView codeTv;

  @NonNull
  public final UTTextView inviteContentTv;

  @NonNull
  public final UTTextView inviteCount;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final UTTextView inviteTitleView;

  /**
   * Root of the layout: the subclass fills it from slot 0 of its bindings array, the slot that
   * holds the root view.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final UTTextView miniProgram;

  @NonNull
  public final LinearLayout publishLayout;

  @NonNull
  public final UTTextView shareFriendBnt;

  @NonNull
  public final UTTextView submitCodeBnt;

  @NonNull
  public final UTTextView tvCodeTitle;

  @NonNull
  public final UTTextView vipBnt;

  @NonNull
  public final UTTextView vipCardNumber;

  @NonNull
  public final UTTextView vipNumber;

  /**
   * Takes the child views already resolved by the subclass, in this parameter order rather than by
   * id, and passes the component, root and local field count up to ViewDataBinding.
   */
  protected MapThcChildLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView activivyTv, UTTextView adBnt, UTTextView adNumber, LinearLayout adRootView,
      UTTextView adSubTitleView, UTTextView adTitleView, UTTextView checkInBnt,
      LinearLayout checkInRootView, UTTextView checkInTv, UTTextView codeHintTv,
      LinearLayout codeInputRootView, AppCompatEditText codeInputView, LinearLayout codeRootView,
      ConstraintLayout codeRootViewc, UTTextView codeTv, UTTextView inviteContentTv,
      UTTextView inviteCount, LinearLayout inviteLayout, UTTextView inviteTitleView,
      NestedScrollView mNestedScrollView, UTTextView miniProgram, LinearLayout publishLayout,
      UTTextView shareFriendBnt, UTTextView submitCodeBnt, UTTextView tvCodeTitle,
      UTTextView vipBnt, UTTextView vipCardNumber, UTTextView vipNumber) {
    // The superclass must be initialised first; the assignments that follow only copy references,
    // so their order among themselves does not matter.
    super(_bindingComponent, _root, _localFieldCount);
    this.activivyTv = activivyTv;
    this.adBnt = adBnt;
    this.adNumber = adNumber;
    this.adRootView = adRootView;
    this.adSubTitleView = adSubTitleView;
    this.adTitleView = adTitleView;
    this.checkInBnt = checkInBnt;
    this.checkInRootView = checkInRootView;
    this.checkInTv = checkInTv;
    this.codeHintTv = codeHintTv;
    this.codeInputRootView = codeInputRootView;
    this.codeInputView = codeInputView;
    this.codeRootView = codeRootView;
    this.codeRootViewc = codeRootViewc;
    this.codeTv = codeTv;
    this.inviteContentTv = inviteContentTv;
    this.inviteCount = inviteCount;
    this.inviteLayout = inviteLayout;
    this.inviteTitleView = inviteTitleView;
    this.mNestedScrollView = mNestedScrollView;
    this.miniProgram = miniProgram;
    this.publishLayout = publishLayout;
    this.shareFriendBnt = shareFriendBnt;
    this.submitCodeBnt = submitCodeBnt;
    this.tvCodeTitle = tvCodeTitle;
    this.vipBnt = vipBnt;
    this.vipCardNumber = vipCardNumber;
    this.vipNumber = vipNumber;
  }

  @NonNull
  public static MapThcChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component has been registered with DataBindingUtil, which can be null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object is used to
   * avoid the need to resolve the type of DataBindingComponent by the Data Binding compiler.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static MapThcChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.map_thc_child_layout and lets ViewDataBinding create and type the binding;
    // with attachToRoot true the view is added to root, otherwise root only supplies layout
    // params.
    return ViewDataBinding.<MapThcChildLayoutBinding>inflateInternal(inflater, R.layout.map_thc_child_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapThcChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as the three-argument inflate, but for a view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object is used to
   * avoid the need to resolve the type of DataBindingComponent by the Data Binding compiler.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static MapThcChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated view is neither attached nor given
    // layout params from a parent.
    return ViewDataBinding.<MapThcChildLayoutBinding>inflateInternal(inflater, R.layout.map_thc_child_layout, null, false, component);
  }

  public static MapThcChildLayoutBinding bind(@NonNull View view) {
    // The view must already be inflated from map_thc_child_layout, since the bind call below is
    // keyed on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object is used to
   * avoid the need to resolve the type of DataBindingComponent by the Data Binding compiler.
   *
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static MapThcChildLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and narrows the result to this
    // type.
    return (MapThcChildLayoutBinding)bind(component, view, R.layout.map_thc_child_layout);
  }
}
