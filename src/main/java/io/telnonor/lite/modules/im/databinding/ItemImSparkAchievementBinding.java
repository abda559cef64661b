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

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class ItemImSparkAchievementBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llNumBackground;

  @NonNull
  public final UTTextView tvDescribe;

  @NonNull
  public final UTTextView tvNum;

  @NonNull
  public final UTTextView tvTitle;

  protected ItemImSparkAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView img,
      LinearLayout llNum,
      LinearLayout llNumBackground,
      UTTextView tvDescribe,
      UTTextView tvNum,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.llNum = llNum;
    this.llNumBackground = llNumBackground;
    this.tvDescribe = tvDescribe;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemImSparkAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImSparkAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImSparkAchievementBinding>inflateInternal(inflater, R.layout.item_im_spark_achievement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImSparkAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImSparkAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImSparkAchievementBinding>inflateInternal(inflater, R.layout.item_im_spark_achievement, null, false, component);
  }

  public static ItemImSparkAchievementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImSparkAchievementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImSparkAchievementBinding)bind(component, view, R.layout.item_im_spark_achievement);
  }
}
