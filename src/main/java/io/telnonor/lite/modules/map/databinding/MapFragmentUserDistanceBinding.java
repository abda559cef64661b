package io.telnonor.lite.modules.map.databinding;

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
import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentUserDistanceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnSayHi;

  @NonNull
  public final AppCompatImageView imgContactFriend;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvNaviDistance;

  @NonNull
  public final UTTextView tvTag;

  @NonNull
  public final UTTextView tvTargetInfo;

  protected MapFragmentUserDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnSayHi,
      AppCompatImageView imgContactFriend,
      UTTextView tvName,
      UTTextView tvNaviDistance,
      UTTextView tvTag,
      UTTextView tvTargetInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSayHi = btnSayHi;
    this.imgContactFriend = imgContactFriend;
    this.tvName = tvName;
    this.tvNaviDistance = tvNaviDistance;
    this.tvTag = tvTag;
    this.tvTargetInfo = tvTargetInfo;
  }

  @NonNull
  public static MapFragmentUserDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentUserDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentUserDistanceBinding>inflateInternal(inflater, R.layout.map_fragment_user_distance, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentUserDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentUserDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentUserDistanceBinding>inflateInternal(inflater, R.layout.map_fragment_user_distance, null, false, component);
  }

  public static MapFragmentUserDistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentUserDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentUserDistanceBinding)bind(component, view, R.layout.map_fragment_user_distance);
  }
}
