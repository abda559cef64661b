/*
 * Declares the view fields that the data-binding runtime fills for the map_item_tham_list_layout
 * layout, plus static factories that inflate or bind it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the runtime
 * returns a concrete subclass that supplies the views through the protected constructor. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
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

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class MapItemThamListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final AppCompatImageView isMyicon;

  @NonNull
  public final UTTextView moneyTv;

  @NonNull
  public final UTTextView moneyTv1;

  @NonNull
  public final LinearLayout moneyTvRoot;

  @NonNull
  public final UTTextView numberTv;

  @NonNull
  public final UTTextView subtitleView;

  @NonNull
  public final UTTextView titleView;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding, then stores the
   * views as given; the subclass decides which mapped view fills which parameter.
   */
  protected MapItemThamListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarOnlineImageView avatarImage, AppCompatImageView isMyicon, UTTextView moneyTv,
      UTTextView moneyTv1, LinearLayout moneyTvRoot, UTTextView numberTv, UTTextView subtitleView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.isMyicon = isMyicon;
    this.moneyTv = moneyTv;
    this.moneyTv1 = moneyTv1;
    this.moneyTvRoot = moneyTvRoot;
    this.numberTv = numberTv;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static MapItemThamListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThamListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type by the generic parameter, so the layout id must stay the one
    // this binding class belongs to.
    return ViewDataBinding.<MapItemThamListLayoutBinding>inflateInternal(inflater, R.layout.map_item_tham_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapItemThamListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThamListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's layout_ attributes are ignored until the caller adds
    // the view to a container.
    return ViewDataBinding.<MapItemThamListLayoutBinding>inflateInternal(inflater, R.layout.map_item_tham_list_layout, null, false, component);
  }

  public static MapItemThamListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapItemThamListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the runtime registers for this layout id; the view is expected to
    // come from map_item_tham_list_layout.
    return (MapItemThamListLayoutBinding)bind(component, view, R.layout.map_item_tham_list_layout);
  }
}
