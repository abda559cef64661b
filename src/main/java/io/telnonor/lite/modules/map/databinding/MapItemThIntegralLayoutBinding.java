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

public abstract class MapItemThIntegralLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgThCard;

  @NonNull
  public final UTTextView moneyTv;

  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final UTTextView numberTv;

  @NonNull
  public final UTTextView subtitleView;

  @NonNull
  public final UTTextView titleViewItemthIntegral;

  @NonNull
  public final View viewBgMy;

  protected MapItemThIntegralLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgThCard,
      UTTextView moneyTv,
      AvatarOnlineImageView avatarImage,
      UTTextView numberTv,
      UTTextView subtitleView,
      UTTextView titleViewItemthIntegral,
      View viewBgMy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThCard = imgThCard;
    this.moneyTv = moneyTv;
    this.avatarImage = avatarImage;
    this.numberTv = numberTv;
    this.subtitleView = subtitleView;
    this.titleViewItemthIntegral = titleViewItemthIntegral;
    this.viewBgMy = viewBgMy;
  }

  @NonNull
  public static MapItemThIntegralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThIntegralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapItemThIntegralLayoutBinding>inflateInternal(inflater, R.layout.map_item_th_integral_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapItemThIntegralLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThIntegralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapItemThIntegralLayoutBinding>inflateInternal(inflater, R.layout.map_item_th_integral_layout, null, false, component);
  }

  public static MapItemThIntegralLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapItemThIntegralLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapItemThIntegralLayoutBinding)bind(component, view, R.layout.map_item_th_integral_layout);
  }
}
