package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.ui.mine.pops.view.PhysicsLayout;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.pops.view.StickyNestedScrollView;

public abstract class FragmentLikeListBinding extends ViewDataBinding {
  @NonNull
  public final PhysicsLayout bodyContainer;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnComment;

  @NonNull
  public final AppCompatImageView btnReset;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final FrameLayout lytMenu;

  @NonNull
  public final ConstraintLayout lytTitle;

  @NonNull
  public final AppCompatImageView pinBar;

  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final StickyNestedScrollView stickyNestedScrollView;

  @NonNull
  public final UTTextView tvCommentCount;

  @NonNull
  public final UTTextView tvCount;

  protected FragmentLikeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhysicsLayout bodyContainer,
      AppCompatImageView btnClose,
      AppCompatImageView btnComment,
      AppCompatImageView btnReset,
      AppCompatImageView imgCover,
      FrameLayout lytMenu,
      ConstraintLayout lytTitle,
      AppCompatImageView pinBar,
      RecyclerView rvLike,
      StickyNestedScrollView stickyNestedScrollView,
      UTTextView tvCommentCount,
      UTTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContainer = bodyContainer;
    this.btnClose = btnClose;
    this.btnComment = btnComment;
    this.btnReset = btnReset;
    this.imgCover = imgCover;
    this.lytMenu = lytMenu;
    this.lytTitle = lytTitle;
    this.pinBar = pinBar;
    this.rvLike = rvLike;
    this.stickyNestedScrollView = stickyNestedScrollView;
    this.tvCommentCount = tvCommentCount;
    this.tvCount = tvCount;
  }

  @NonNull
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLikeListBinding>inflateInternal(inflater, R.layout.fragment_like_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLikeListBinding>inflateInternal(inflater, R.layout.fragment_like_list, null, false, component);
  }

  public static FragmentLikeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLikeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLikeListBinding)bind(component, view, R.layout.fragment_like_list);
  }
}
