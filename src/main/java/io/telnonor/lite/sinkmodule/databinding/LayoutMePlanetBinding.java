package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.ui.mine.planet.view.NoticeView;
import io.telnonor.lite.sinkmodule.R;

public abstract class LayoutMePlanetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgQuestion;

  @NonNull
  public final NoticeView noticeView;

  @NonNull
  public final RecyclerView rvPlanet;

  protected LayoutMePlanetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgQuestion,
      NoticeView noticeView,
      RecyclerView rvPlanet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgQuestion = imgQuestion;
    this.noticeView = noticeView;
    this.rvPlanet = rvPlanet;
  }

  @NonNull
  public static LayoutMePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMePlanetBinding>inflateInternal(inflater, R.layout.layout_me_planet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMePlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMePlanetBinding>inflateInternal(inflater, R.layout.layout_me_planet, null, false, component);
  }

  public static LayoutMePlanetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMePlanetBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMePlanetBinding)bind(component, view, R.layout.layout_me_planet);
  }
}
