package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.im.R;

public abstract class FragmentImBackgroundSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final View llOpenGallery;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentImBackgroundSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack,
      View llOpenGallery,
      LinearLayout llTitle,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.llOpenGallery = llOpenGallery;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentImBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImBackgroundSettingBinding>inflateInternal(inflater, R.layout.fragment_im_background_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImBackgroundSettingBinding>inflateInternal(inflater, R.layout.fragment_im_background_setting, null, false, component);
  }

  public static FragmentImBackgroundSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImBackgroundSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImBackgroundSettingBinding)bind(component, view, R.layout.fragment_im_background_setting);
  }
}
