/*
 * Abstract data-binding base for the user offline hint item. It holds the image and title views
 * and a bindable UserOffLine item that concrete subclasses apply through setItem. Every inflate
 * and bind overload funnels into the library's inflateInternal or bind with this layout's id.
 * These use the default binding component unless one is passed, and the overloads that take a
 * component are marked deprecated.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.main.pop.UserOffLine;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemUserOffLineHintLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView titleTv;

  /**
   * Backing value returned by getItem. Writing it is left to the concrete subclass's setItem.
   */
  @Bindable
  protected UserOffLine mItem;

  protected ItemUserOffLineHintLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, UTTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleTv = titleTv;
  }

  /**
   * Implemented by a concrete subclass; a null item is allowed.
   */
  public abstract void setItem(@Nullable UserOffLine item);

  @Nullable
  public UserOffLine getItem() {
    return mItem;
  }

  @NonNull
  public static ItemUserOffLineHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserOffLineHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding the library creates for it. The
    // type argument fixes the returned type.
    return ViewDataBinding.<ItemUserOffLineHintLayoutBinding>inflateInternal(inflater, R.layout.item_user_off_line_hint_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserOffLineHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserOffLineHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created unattached.
    return ViewDataBinding.<ItemUserOffLineHintLayoutBinding>inflateInternal(inflater, R.layout.item_user_off_line_hint_layout, null, false, component);
  }

  @NonNull
  public static ItemUserOffLineHintLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserOffLineHintLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind maps an existing view to the binding for this layout id. The cast assumes
    // the view was inflated from item_user_off_line_hint_layout.
    return (ItemUserOffLineHintLayoutBinding)bind(component, view, R.layout.item_user_off_line_hint_layout);
  }
}
