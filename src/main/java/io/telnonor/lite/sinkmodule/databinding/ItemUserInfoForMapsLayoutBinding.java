/*
 * Declares the typed view fields of the item_user_info_for_maps_layout data-binding layout and the
 * static entry points that create a binding for it. Every inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or bind with this layout's resource id. When no component is
 * passed, they use DataBindingUtil's default component. The class is abstract, so the object
 * returned is a concrete subclass that fills the six fields through the protected constructor.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemUserInfoForMapsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AvatarOnlineImageView imageAvatar;

  @NonNull
  public final UTTextView inputTv;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final UTTextView tvView;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; it tells the base class how many
   * observable fields to track for this layout.
   */
  protected ItemUserInfoForMapsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bgImage, AppCompatImageView image, AvatarOnlineImageView imageAvatar,
      UTTextView inputTv, LinearLayout inputView, UTTextView tvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.image = image;
    this.imageAvatar = imageAvatar;
    this.inputTv = inputTv;
    this.inputView = inputView;
    this.tvView = tvView;
  }

  @NonNull
  public static ItemUserInfoForMapsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded, so attaching is done by the data-binding inflate path rather than
    // by this class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserInfoForMapsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserInfoForMapsLayoutBinding>inflateInternal(inflater, R.layout.item_user_info_for_maps_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserInfoForMapsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserInfoForMapsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserInfoForMapsLayoutBinding>inflateInternal(inflater, R.layout.item_user_info_for_maps_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the layout id passed in the overload below
   * selects this binding type.
   */
  public static ItemUserInfoForMapsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserInfoForMapsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemUserInfoForMapsLayoutBinding)bind(component, view, R.layout.item_user_info_for_maps_layout);
  }
}
