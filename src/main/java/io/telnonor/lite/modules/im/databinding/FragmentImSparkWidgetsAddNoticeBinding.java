package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImSparkWidgetsAddNoticeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageHead;

  @NonNull
  public final View imageHeadBg;

  @NonNull
  public final AppCompatImageView imgSpark;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final UTTextView tvUserName;

  protected FragmentImSparkWidgetsAddNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageHead,
      View imageHeadBg,
      AppCompatImageView imgSpark,
      TextView tvNum,
      UTTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHead = imageHead;
    this.imageHeadBg = imageHeadBg;
    this.imgSpark = imgSpark;
    this.tvNum = tvNum;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static FragmentImSparkWidgetsAddNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImSparkWidgetsAddNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImSparkWidgetsAddNoticeBinding>inflateInternal(inflater, R.layout.fragment_im_spark_widgets_add_notice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImSparkWidgetsAddNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImSparkWidgetsAddNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImSparkWidgetsAddNoticeBinding>inflateInternal(inflater, R.layout.fragment_im_spark_widgets_add_notice, null, false, component);
  }

  public static FragmentImSparkWidgetsAddNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImSparkWidgetsAddNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImSparkWidgetsAddNoticeBinding)bind(component, view, R.layout.fragment_im_spark_widgets_add_notice);
  }
}
