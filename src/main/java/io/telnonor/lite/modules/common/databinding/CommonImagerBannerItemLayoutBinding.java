/*
 * Declares the data-binding class for common_imager_banner_item_layout, exposing its
 * bannerImageView and leaving the binding logic to a subclass. Every inflate and bind overload
 * routes to ViewDataBinding's static helpers with the layout id and a binding component; overloads
 * without a component fetch the default one from DataBindingUtil, and those taking one are
 * deprecated.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;

public abstract class CommonImagerBannerItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bannerImageView;

  protected CommonImagerBannerItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bannerImageView) {
    // The base class receives the component, the root view and the local field count; subclasses
    // pass the image view they found during mapping.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImageView = bannerImageView;
  }

  @NonNull
  public static CommonImagerBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static CommonImagerBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal handles attachToRoot itself, and the generic cast assumes this layout id
    // yields this binding type.
    return ViewDataBinding.<CommonImagerBannerItemLayoutBinding>inflateInternal(inflater, R.layout.common_imager_banner_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonImagerBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static CommonImagerBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root keeps no parent-derived layout params.
    return ViewDataBinding.<CommonImagerBannerItemLayoutBinding>inflateInternal(inflater, R.layout.common_imager_banner_item_layout, null, false, component);
  }

  @NonNull
  public static CommonImagerBannerItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static CommonImagerBannerItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind on ViewDataBinding builds the binding for this layout id, which is then cast
    // to the declared type.
    return (CommonImagerBannerItemLayoutBinding)bind(component, view, R.layout.common_imager_banner_item_layout);
  }
}
