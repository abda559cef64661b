package io.telnonor.lite.modules.common.databinding;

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
import io.telnonor.lite.modules.common.R;

public abstract class FragmentCommentSelectMediaPreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final AppCompatImageView imgCrop;

  @NonNull
  public final AppCompatImageView imgUpload;

  @NonNull
  public final UTTextView pictureBnt;

  @NonNull
  public final RecyclerView previewList;

  @NonNull
  public final UTTextView selectNumberTv;

  @NonNull
  public final UTButton sendBnt;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentCommentSelectMediaPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeBnt,
      AppCompatImageView imgCrop,
      AppCompatImageView imgUpload,
      UTTextView pictureBnt,
      RecyclerView previewList,
      UTTextView selectNumberTv,
      UTButton sendBnt,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBnt = closeBnt;
    this.imgCrop = imgCrop;
    this.imgUpload = imgUpload;
    this.pictureBnt = pictureBnt;
    this.previewList = previewList;
    this.selectNumberTv = selectNumberTv;
    this.sendBnt = sendBnt;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCommentSelectMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentSelectMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentSelectMediaPreviewLayoutBinding>inflateInternal(inflater, R.layout.fragment_comment_select_media_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommentSelectMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentSelectMediaPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentSelectMediaPreviewLayoutBinding>inflateInternal(inflater, R.layout.fragment_comment_select_media_preview_layout, null, false, component);
  }

  public static FragmentCommentSelectMediaPreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentSelectMediaPreviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommentSelectMediaPreviewLayoutBinding)bind(component, view, R.layout.fragment_comment_select_media_preview_layout);
  }
}
