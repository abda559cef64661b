package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.usercenter.R;

public abstract class FragmentTeenModeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView contentText1;

  @NonNull
  public final UTTextView contentText2;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTButton openTeenBnt;

  @NonNull
  public final UTTextView subtitle;

  protected FragmentTeenModeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView contentText1,
      UTTextView contentText2,
      AppCompatImageView imageView,
      UTButton openTeenBnt,
      UTTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText1 = contentText1;
    this.contentText2 = contentText2;
    this.imageView = imageView;
    this.openTeenBnt = openTeenBnt;
    this.subtitle = subtitle;
  }

  @NonNull
  public static FragmentTeenModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeenModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeenModeLayoutBinding>inflateInternal(inflater, R.layout.fragment_teen_mode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeenModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeenModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeenModeLayoutBinding>inflateInternal(inflater, R.layout.fragment_teen_mode_layout, null, false, component);
  }

  public static FragmentTeenModeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeenModeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeenModeLayoutBinding)bind(component, view, R.layout.fragment_teen_mode_layout);
  }
}
