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

public abstract class LayoutImEmptyBinding extends ViewDataBinding {
  @NonNull
  public final UTButton emptyBtnAction;

  @NonNull
  public final AppCompatImageView emptyIvImage;

  @NonNull
  public final UTTextView emptyTvSubtitle;

  @NonNull
  public final UTTextView emptyTvTitle;

  protected LayoutImEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton emptyBtnAction,
      AppCompatImageView emptyIvImage,
      UTTextView emptyTvSubtitle,
      UTTextView emptyTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyBtnAction = emptyBtnAction;
    this.emptyIvImage = emptyIvImage;
    this.emptyTvSubtitle = emptyTvSubtitle;
    this.emptyTvTitle = emptyTvTitle;
  }

  @NonNull
  public static LayoutImEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImEmptyBinding>inflateInternal(inflater, R.layout.layout_im_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutImEmptyBinding>inflateInternal(inflater, R.layout.layout_im_empty, null, false, component);
  }

  public static LayoutImEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutImEmptyBinding)bind(component, view, R.layout.layout_im_empty);
  }
}
