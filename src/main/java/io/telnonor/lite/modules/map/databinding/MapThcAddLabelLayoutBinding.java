/*
 * Exposes the seven views of map_thc_add_label_layout as public final fields on a data binding:
 * title and subtitle texts, an input field with a clear button, and a bottom container with a
 * button, plus a close image. Callers obtain an instance through the static inflate and bind
 * methods, which pass the layout id to ViewDataBinding so that it builds the concrete subclass,
 * and that subclass supplies every view to the protected constructor. Overloads without a
 * component use DataBindingUtil's default one.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class MapThcAddLabelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton bntView;

  @NonNull
  public final LinearLayout bottomRootView;

  @NonNull
  public final AppCompatImageView clearBnt;

  @NonNull
  public final AppCompatEditText inputView;

  @NonNull
  public final ImageView ivCloseBnt;

  @NonNull
  public final UTTextView subTitleTv;

  @NonNull
  public final UTTextView titleView;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout, so the subclass must pass its array slots in this same order.
   */
  protected MapThcAddLabelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton bntView, LinearLayout bottomRootView, AppCompatImageView clearBnt,
      AppCompatEditText inputView, ImageView ivCloseBnt, UTTextView subTitleTv,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntView = bntView;
    this.bottomRootView = bottomRootView;
    this.clearBnt = clearBnt;
    this.inputView = inputView;
    this.ivCloseBnt = ivCloseBnt;
    this.subTitleTv = subTitleTv;
    this.titleView = titleView;
  }

  @NonNull
  public static MapThcAddLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapThcAddLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, so root must then be non-null;
    // with false, root only supplies layout params.
    return ViewDataBinding.<MapThcAddLabelLayoutBinding>inflateInternal(inflater, R.layout.map_thc_add_label_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapThcAddLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapThcAddLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return ViewDataBinding.<MapThcAddLabelLayoutBinding>inflateInternal(inflater, R.layout.map_thc_add_label_layout, null, false, component);
  }

  public static MapThcAddLabelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapThcAddLabelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's general ViewDataBinding result to this layout's type.
    return (MapThcAddLabelLayoutBinding)bind(component, view, R.layout.map_thc_add_label_layout);
  }
}
