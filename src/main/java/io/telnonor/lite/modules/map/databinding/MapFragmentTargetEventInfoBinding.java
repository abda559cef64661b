package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class MapFragmentTargetEventInfoBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivNavi;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvLoc;

  @NonNull
  public final UTTextView tvNickname;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvUserDistance;

  protected MapFragmentTargetEventInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarOnlineImageView ivAvatar,
      AppCompatImageView ivGender,
      AppCompatImageView ivNavi,
      UTTextView tvContent,
      UTTextView tvLoc,
      UTTextView tvNickname,
      UTTextView tvTime,
      UTTextView tvUserDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivNavi = ivNavi;
    this.tvContent = tvContent;
    this.tvLoc = tvLoc;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvUserDistance = tvUserDistance;
  }

  @NonNull
  public static MapFragmentTargetEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentTargetEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentTargetEventInfoBinding>inflateInternal(inflater, R.layout.map_fragment_target_event_info, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentTargetEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentTargetEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentTargetEventInfoBinding>inflateInternal(inflater, R.layout.map_fragment_target_event_info, null, false, component);
  }

  public static MapFragmentTargetEventInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentTargetEventInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentTargetEventInfoBinding)bind(component, view, R.layout.map_fragment_target_event_info);
  }
}
