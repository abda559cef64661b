package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentActivePostBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnNext;

  @NonNull
  public final LinearLayoutCompat lytPlanet;

  @NonNull
  public final View lytSetting;

  @NonNull
  public final View tvNext;

  @NonNull
  public final UTTextView tvPlanet;

  @NonNull
  public final UTTextView tvVisibleType;

  protected FragmentActivePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnNext,
      LinearLayoutCompat lytPlanet,
      View lytSetting,
      View tvNext,
      UTTextView tvPlanet,
      UTTextView tvVisibleType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.lytPlanet = lytPlanet;
    this.lytSetting = lytSetting;
    this.tvNext = tvNext;
    this.tvPlanet = tvPlanet;
    this.tvVisibleType = tvVisibleType;
  }

  @NonNull
  public static FragmentActivePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivePostBinding>inflateInternal(inflater, R.layout.fragment_active_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActivePostBinding>inflateInternal(inflater, R.layout.fragment_active_post, null, false, component);
  }

  public static FragmentActivePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivePostBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActivePostBinding)bind(component, view, R.layout.fragment_active_post);
  }
}
