/*
 * Declares the view fields and static factories for the map_item_thc_buy_layout layout, whose
 * concrete subclass is produced by the data-binding runtime. The inflate and bind overloads all
 * resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class MapItemThcBuyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView cardNumber;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView moneyTv;

  @NonNull
  public final UTTextView tagView;

  @NonNull
  public final UTTextView titleView;

  /**
   * Passes the component, root and observed-field count up, then stores the five views in the
   * order the subclass supplies them.
   */
  protected MapItemThcBuyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView cardNumber, AppCompatImageView imageView, UTTextView moneyTv, UTTextView tagView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumber = cardNumber;
    this.imageView = imageView;
    this.moneyTv = moneyTv;
    this.tagView = tagView;
    this.titleView = titleView;
  }

  @NonNull
  public static MapItemThcBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThcBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic parameter casts the result, so the layout id here must match this binding class.
    return ViewDataBinding.<MapItemThcBuyLayoutBinding>inflateInternal(inflater, R.layout.map_item_thc_buy_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapItemThcBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThcBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root's layout_ attributes take effect only once the
    // caller adds the view.
    return ViewDataBinding.<MapItemThcBuyLayoutBinding>inflateInternal(inflater, R.layout.map_item_thc_buy_layout, null, false, component);
  }

  public static MapItemThcBuyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapItemThcBuyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from map_item_thc_buy_layout, since the runtime picks the
    // binding class by this layout id.
    return (MapItemThcBuyLayoutBinding)bind(component, view, R.layout.map_item_thc_buy_layout);
  }
}
