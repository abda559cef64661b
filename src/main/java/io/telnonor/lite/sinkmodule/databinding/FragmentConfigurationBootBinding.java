package io.telnonor.lite.sinkmodule.databinding;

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
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentConfigurationBootBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final UTButton btnOk;

  @NonNull
  public final AppCompatImageView imgPic;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentConfigurationBootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack,
      UTButton btnOk,
      AppCompatImageView imgPic,
      UTTextView tvDescription,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.imgPic = imgPic;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentConfigurationBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigurationBootBinding>inflateInternal(inflater, R.layout.fragment_configuration_boot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfigurationBootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigurationBootBinding>inflateInternal(inflater, R.layout.fragment_configuration_boot, null, false, component);
  }

  public static FragmentConfigurationBootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigurationBootBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConfigurationBootBinding)bind(component, view, R.layout.fragment_configuration_boot);
  }
}
