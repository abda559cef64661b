package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImSparkAchievementDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final View llNum;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final UTTextView tvDescribe;

  @NonNull
  public final UTTextView tvFirstLight;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentImSparkAchievementDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img,
      View llNum,
      LottieAnimationView lottie,
      UTTextView tvDescribe,
      UTTextView tvFirstLight,
      TextView tvNum,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.llNum = llNum;
    this.lottie = lottie;
    this.tvDescribe = tvDescribe;
    this.tvFirstLight = tvFirstLight;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentImSparkAchievementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImSparkAchievementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImSparkAchievementDetailBinding>inflateInternal(inflater, R.layout.fragment_im_spark_achievement_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImSparkAchievementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImSparkAchievementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImSparkAchievementDetailBinding>inflateInternal(inflater, R.layout.fragment_im_spark_achievement_detail, null, false, component);
  }

  public static FragmentImSparkAchievementDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImSparkAchievementDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImSparkAchievementDetailBinding)bind(component, view, R.layout.fragment_im_spark_achievement_detail);
  }
}
