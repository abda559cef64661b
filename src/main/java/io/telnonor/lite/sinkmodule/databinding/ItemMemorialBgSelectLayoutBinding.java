/*
 * Declares the data-binding type for the memorial background selection item layout, exposing two
 * AppCompatImageViews as public fields. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads reach ViewDataBinding.bind, each with the
 * layout id of item_memorial_bg_select_layout and either a given component or the default one. The
 * concrete binding for this layout is built by those calls and fills the two fields through the
 * protected constructor.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

/**
 * Abstract, so callers obtain instances only through the static inflate and bind methods.
 */
public abstract class ItemMemorialBgSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView selectImage;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected ItemMemorialBgSelectLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, AppCompatImageView selectImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.selectImage = selectImage;
  }

  @NonNull
  public static ItemMemorialBgSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemorialBgSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns the
    // matching binding, typed by the explicit type argument.
    return ViewDataBinding.<ItemMemorialBgSelectLayoutBinding>inflateInternal(inflater, R.layout.item_memorial_bg_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemorialBgSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemorialBgSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent LayoutParams and is not attached.
    return ViewDataBinding.<ItemMemorialBgSelectLayoutBinding>inflateInternal(inflater, R.layout.item_memorial_bg_select_layout, null, false, component);
  }

  public static ItemMemorialBgSelectLayoutBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemorialBgSelectLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind helper takes component, view and layout id in that order;
    // its result is cast to this type.
    return (ItemMemorialBgSelectLayoutBinding)bind(component, view, R.layout.item_memorial_bg_select_layout);
  }
}
