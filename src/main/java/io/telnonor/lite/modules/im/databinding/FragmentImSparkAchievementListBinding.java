package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarImageView;

public abstract class FragmentImSparkAchievementListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final AvatarImageView imgAvatarOther;

  @NonNull
  public final AvatarImageView imgAvatarSelf;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvNumDays;

  protected FragmentImSparkAchievementListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAvatar,
      AvatarImageView imgAvatarOther,
      AvatarImageView imgAvatarSelf,
      RecyclerView recyclerView,
      UTTextView tvNumDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.imgAvatarOther = imgAvatarOther;
    this.imgAvatarSelf = imgAvatarSelf;
    this.recyclerView = recyclerView;
    this.tvNumDays = tvNumDays;
  }

  @NonNull
  public static FragmentImSparkAchievementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImSparkAchievementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImSparkAchievementListBinding>inflateInternal(inflater, R.layout.fragment_im_spark_achievement_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImSparkAchievementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImSparkAchievementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImSparkAchievementListBinding>inflateInternal(inflater, R.layout.fragment_im_spark_achievement_list, null, false, component);
  }

  public static FragmentImSparkAchievementListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImSparkAchievementListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImSparkAchievementListBinding)bind(component, view, R.layout.fragment_im_spark_achievement_list);
  }
}
