package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentLifeLoveTrackIntroBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnImport;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final View statusBar;

  protected FragmentLifeLoveTrackIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnImport,
      AppCompatImageView imgClose,
      View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnImport = btnImport;
    this.imgClose = imgClose;
    this.statusBar = statusBar;
  }

  @NonNull
  public static FragmentLifeLoveTrackIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeLoveTrackIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLifeLoveTrackIntroBinding>inflateInternal(inflater, R.layout.fragment_life_love_track_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLifeLoveTrackIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeLoveTrackIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLifeLoveTrackIntroBinding>inflateInternal(inflater, R.layout.fragment_life_love_track_intro, null, false, component);
  }

  public static FragmentLifeLoveTrackIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLifeLoveTrackIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLifeLoveTrackIntroBinding)bind(component, view, R.layout.fragment_life_love_track_intro);
  }
}
