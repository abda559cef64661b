/*
 * Declares the abstract data-binding holder for common_banner_item_layout, exposing its cover
 * image and ListPlayerView as public fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, substituting
 * DataBindingUtil's default component when none is passed. The data-binding library picks the
 * concrete subclass, which fills the fields through the protected constructor.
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
import io.telnonor.lite.player.view.ListPlayerView;

public abstract class CommonBannerItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final ListPlayerView playView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it goes straight
   * to ViewDataBinding; the view arguments arrive already located and cast by the subclass.
   */
  protected CommonBannerItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewCover, ListPlayerView playView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCover = imageViewCover;
    this.playView = playView;
  }

  @NonNull
  public static CommonBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The non-deprecated overloads differ from the deprecated ones only by supplying
    // DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} without passing
   *     a DataBindingComponent
   */
  @Deprecated
  @NonNull
  public static CommonBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id decides which binding class the library creates, so a layout whose mapping
    // resolves to some other binding type would fail at the implicit generic cast.
    return ViewDataBinding.<CommonBannerItemLayoutBinding>inflateInternal(inflater, R.layout.common_banner_item_layout, parent, attachToParent, component);
  }

  @NonNull
  public static CommonBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} without passing
   *     a DataBindingComponent
   */
  @Deprecated
  @NonNull
  public static CommonBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout parameters from XML are not resolved against any
    // container, so the caller must set layout params before adding the view elsewhere.
    return ViewDataBinding.<CommonBannerItemLayoutBinding>inflateInternal(inflater, R.layout.common_banner_item_layout, null, false, component);
  }

  @NonNull
  public static CommonBannerItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} without passing a DataBindingComponent
   */
  @Deprecated
  public static CommonBannerItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a ViewDataBinding chosen by the layout id; this cast assumes
    // the view was inflated from common_banner_item_layout.
    return (CommonBannerItemLayoutBinding)bind(component, view, R.layout.common_banner_item_layout);
  }
}
