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

public abstract class FragmentPlanetPerviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View defaultView;

  @NonNull
  public final FaceReplyView faceReplyView;

  @NonNull
  public final ConstraintLayout hintRootView;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentPlanetPerviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View defaultView,
      FaceReplyView faceReplyView,
      ConstraintLayout hintRootView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultView = defaultView;
    this.faceReplyView = faceReplyView;
    this.hintRootView = hintRootView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentPlanetPerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetPerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetPerviewLayoutBinding>inflateInternal(inflater, R.layout.fragment_planet_perview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanetPerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetPerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetPerviewLayoutBinding>inflateInternal(inflater, R.layout.fragment_planet_perview_layout, null, false, component);
  }

  public static FragmentPlanetPerviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanetPerviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlanetPerviewLayoutBinding)bind(component, view, R.layout.fragment_planet_perview_layout);
  }
}
