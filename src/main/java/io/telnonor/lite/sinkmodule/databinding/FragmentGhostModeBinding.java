package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.mine.ghost.GhostView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentGhostModeBinding extends ViewDataBinding {
  @NonNull
  public final GhostView blurredView;

  @NonNull
  public final GhostView frozenView;

  @NonNull
  public final AppCompatImageView imgLeft;

  @NonNull
  public final AppCompatImageView imgMiddle;

  @NonNull
  public final AppCompatImageView imgRight;

  @NonNull
  public final LinearLayout lytLeft;

  @NonNull
  public final LinearLayout lytRight;

  @NonNull
  public final ConstraintLayout lytSelect;

  @NonNull
  public final GhostView preciseView;

  @NonNull
  public final UTTextView tvLeft;

  @NonNull
  public final UTTextView tvMiddle;

  @NonNull
  public final UTTextView tvRight;

  @NonNull
  public final GhostView unsharedView;

  protected FragmentGhostModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GhostView blurredView,
      GhostView frozenView,
      AppCompatImageView imgLeft,
      AppCompatImageView imgMiddle,
      AppCompatImageView imgRight,
      LinearLayout lytLeft,
      LinearLayout lytRight,
      ConstraintLayout lytSelect,
      GhostView preciseView,
      UTTextView tvLeft,
      UTTextView tvMiddle,
      UTTextView tvRight,
      GhostView unsharedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurredView = blurredView;
    this.frozenView = frozenView;
    this.imgLeft = imgLeft;
    this.imgMiddle = imgMiddle;
    this.imgRight = imgRight;
    this.lytLeft = lytLeft;
    this.lytRight = lytRight;
    this.lytSelect = lytSelect;
    this.preciseView = preciseView;
    this.tvLeft = tvLeft;
    this.tvMiddle = tvMiddle;
    this.tvRight = tvRight;
    this.unsharedView = unsharedView;
  }

  @NonNull
  public static FragmentGhostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGhostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGhostModeBinding>inflateInternal(inflater, R.layout.fragment_ghost_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGhostModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGhostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGhostModeBinding>inflateInternal(inflater, R.layout.fragment_ghost_mode, null, false, component);
  }

  public static FragmentGhostModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGhostModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGhostModeBinding)bind(component, view, R.layout.fragment_ghost_mode);
  }
}
