package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.view.GravityBackgroundView;

public abstract class FragmentBaseModalBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout clBaseRootView;

  @NonNull
  public final ConstraintLayout clBottomSheetRootView;

  @NonNull
  public final ConstraintLayout clBottomSheetView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final FrameLayout flCloseBg;

  @NonNull
  public final FrameLayout flHeadSheetRootView;

  @NonNull
  public final FrameLayout flTopView;

  @NonNull
  public final FrameLayout foregroundRootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBar;

  @NonNull
  public final LinearLayout llBottomSheetRootView;

  @NonNull
  public final FrameLayout modalFlBottomView;

  @NonNull
  public final View viewBg;

  @NonNull
  public final GravityBackgroundView viewGravityBg;

  protected FragmentBaseModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout clBaseRootView,
      ConstraintLayout clBottomSheetRootView,
      ConstraintLayout clBottomSheetView,
      FrameLayout flBg,
      FrameLayout flCloseBg,
      FrameLayout flHeadSheetRootView,
      FrameLayout flTopView,
      FrameLayout foregroundRootView,
      ImageView ivClose,
      ImageView ivTopBar,
      LinearLayout llBottomSheetRootView,
      FrameLayout modalFlBottomView,
      View viewBg,
      GravityBackgroundView viewGravityBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBaseRootView = clBaseRootView;
    this.clBottomSheetRootView = clBottomSheetRootView;
    this.clBottomSheetView = clBottomSheetView;
    this.flBg = flBg;
    this.flCloseBg = flCloseBg;
    this.flHeadSheetRootView = flHeadSheetRootView;
    this.flTopView = flTopView;
    this.foregroundRootView = foregroundRootView;
    this.ivClose = ivClose;
    this.ivTopBar = ivTopBar;
    this.llBottomSheetRootView = llBottomSheetRootView;
    this.modalFlBottomView = modalFlBottomView;
    this.viewBg = viewBg;
    this.viewGravityBg = viewGravityBg;
  }

  @NonNull
  public static FragmentBaseModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseModalBinding>inflateInternal(inflater, R.layout.fragment_base_modal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseModalBinding>inflateInternal(inflater, R.layout.fragment_base_modal, null, false, component);
  }

  public static FragmentBaseModalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseModalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBaseModalBinding)bind(component, view, R.layout.fragment_base_modal);
  }
}
