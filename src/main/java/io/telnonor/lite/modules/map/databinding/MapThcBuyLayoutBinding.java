/*
 * Exposes the views of map_thc_buy_layout on a data binding: a VIP container and its title, a
 * FrameLayout, a NoScrollRecycleView list, an agreement text and a ContactUsView. The static
 * inflate and bind methods pass the layout id to ViewDataBinding, which creates the concrete
 * subclass, and that subclass fills these fields through the protected constructor. Overloads
 * without a component fall back to DataBindingUtil's default one, so each pair of overloads ends
 * in the same internal call.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.treasureHunt.view.ContactUsView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.widget.NoScrollRecycleView;

public abstract class MapThcBuyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView agreementTv;

  @NonNull
  public final ContactUsView complaintView;

  @NonNull
  public final FrameLayout defView;

  @NonNull
  public final NoScrollRecycleView listView;

  @NonNull
  public final LinearLayoutCompat vipRootView;

  @NonNull
  public final UTTextView vipTitleView;

  /**
   * Parameter order is alphabetical by field name, and the subclass maps its array slots onto that
   * order; _localFieldCount is how many observable fields the base class watches.
   */
  protected MapThcBuyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView agreementTv, ContactUsView complaintView, FrameLayout defView,
      NoScrollRecycleView listView, LinearLayoutCompat vipRootView, UTTextView vipTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementTv = agreementTv;
    this.complaintView = complaintView;
    this.defView = defView;
    this.listView = listView;
    this.vipRootView = vipRootView;
    this.vipTitleView = vipTitleView;
  }

  @NonNull
  public static MapThcBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapThcBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, so root must then be non-null.
    return ViewDataBinding.<MapThcBuyLayoutBinding>inflateInternal(inflater, R.layout.map_thc_buy_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapThcBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapThcBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds getRoot to a container itself.
    return ViewDataBinding.<MapThcBuyLayoutBinding>inflateInternal(inflater, R.layout.map_thc_buy_layout, null, false, component);
  }

  public static MapThcBuyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapThcBuyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's general ViewDataBinding result to this layout's type.
    return (MapThcBuyLayoutBinding)bind(component, view, R.layout.map_thc_buy_layout);
  }
}
