/*
 * Declares the view fields and static factories for the map_item_thc_record_layout layout, whose
 * concrete subclass the data-binding runtime builds and fills through the protected constructor.
 * Every inflate or bind overload reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id, and passes DataBindingUtil.getDefaultComponent() when the caller gives no
 * component.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class MapItemThcRecordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AvatarOnlineImageView imageViewAvatar;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final UTTextView numberTv;

  /**
   * Set from its own constructor argument, apart from the _root that ViewDataBinding keeps for
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView subtitle;

  @NonNull
  public final UTTextView titleView;

  /**
   * Passes the component, root and observed-field count up, then stores the seven views in the
   * order the subclass supplies them.
   */
  protected MapItemThcRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, AvatarOnlineImageView imageViewAvatar,
      LinearLayout ll1, UTTextView numberTv, FrameLayout rootView, UTTextView subtitle,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageViewAvatar = imageViewAvatar;
    this.ll1 = ll1;
    this.numberTv = numberTv;
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.titleView = titleView;
  }

  @NonNull
  public static MapItemThcRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThcRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic parameter casts the result, so this layout id must stay paired with this binding
    // class.
    return ViewDataBinding.<MapItemThcRecordLayoutBinding>inflateInternal(inflater, R.layout.map_item_thc_record_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapItemThcRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThcRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's layout_ attributes are ignored until the caller
    // places the view in a container.
    return ViewDataBinding.<MapItemThcRecordLayoutBinding>inflateInternal(inflater, R.layout.map_item_thc_record_layout, null, false, component);
  }

  public static MapItemThcRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapItemThcRecordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime picks the binding by layout id, so view must have been inflated from
    // map_item_thc_record_layout for the cast to hold.
    return (MapItemThcRecordLayoutBinding)bind(component, view, R.layout.map_item_thc_record_layout);
  }
}
