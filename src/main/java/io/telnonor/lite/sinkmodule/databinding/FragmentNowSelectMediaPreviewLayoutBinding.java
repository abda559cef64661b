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
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentNowSelectMediaPreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final UTTextView pictureBnt;

  @NonNull
  public final RecyclerView previewList;

  @NonNull
  public final UTButton sendBnt;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentNowSelectMediaPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeBnt,
      UTTextView pictureBnt,
      RecyclerView previewList,
      UTButton sendBnt,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBnt = closeBnt;
    this.pictureBnt = pictureBnt;
    this.previewList = previewList;
    this.sendBnt = sendBnt;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentNowSelectMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowSelectMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowSelectMediaPreviewLayoutBinding>inflateInternal(inflater, R.layout.fragment_now_select_media_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowSelectMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowSelectMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNowSelectMediaPreviewLayoutBinding>inflateInternal(inflater, R.layout.fragment_now_select_media_preview_layout, null, false, component);
  }

  public static FragmentNowSelectMediaPreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowSelectMediaPreviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNowSelectMediaPreviewLayoutBinding)bind(component, view, R.layout.fragment_now_select_media_preview_layout);
  }
}
