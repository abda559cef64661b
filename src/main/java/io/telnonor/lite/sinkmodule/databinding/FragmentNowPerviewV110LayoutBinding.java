package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.ui.now.view.FaceReplyView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentNowPerviewV110LayoutBinding extends ViewDataBinding {
  @NonNull
  public final FaceReplyView faceReplyView;

  @NonNull
  public final ConstraintLayout hintRootView;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentNowPerviewV110LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FaceReplyView faceReplyView,
      ConstraintLayout hintRootView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceReplyView = faceReplyView;
    this.hintRootView = hintRootView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentNowPerviewV110LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowPerviewV110LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowPerviewV110LayoutBinding>inflateInternal(inflater, R.layout.fragment_now_perview_v110_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowPerviewV110LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowPerviewV110LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNowPerviewV110LayoutBinding>inflateInternal(inflater, R.layout.fragment_now_perview_v110_layout, null, false, component);
  }

  public static FragmentNowPerviewV110LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowPerviewV110LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNowPerviewV110LayoutBinding)bind(component, view, R.layout.fragment_now_perview_v110_layout);
  }
}
