/*
 * Holds typed references to the image view and two text views of the media-selection item layout,
 * and offers static ways to get one by inflating that layout or by binding a view that already has
 * it. Every inflate overload ends in inflateInternal with the same layout id, and the overloads
 * without a component argument fill in DataBindingUtil's default component. The three fields are
 * set once in the constructor and never change, so callers read them directly.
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
import io.cybezo.utwidget.UTTextView;

public abstract class ItemImSelectMediaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView selectIndexTv;

  @NonNull
  public final UTTextView videoTimeTv;

  /**
   * Subclasses choose which inflated views land in each field; the implementation passes a local
   * field count of 0 because the layout observes nothing.
   */
  protected ItemImSelectMediaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, UTTextView selectIndexTv, UTTextView videoTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.selectIndexTv = selectIndexTv;
    this.videoTimeTv = videoTimeTv;
  }

  @NonNull
  public static ItemImSelectMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImSelectMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImSelectMediaLayoutBinding>inflateInternal(inflater, R.layout.item_im_select_media_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImSelectMediaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImSelectMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root detached and without layout params from any
    // parent.
    return ViewDataBinding.<ItemImSelectMediaLayoutBinding>inflateInternal(inflater, R.layout.item_im_select_media_layout, null, false, component);
  }

  public static ItemImSelectMediaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImSelectMediaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_im_select_media_layout, since the layout
    // id is what tells the runtime which binding to build.
    return (ItemImSelectMediaLayoutBinding)bind(component, view, R.layout.item_im_select_media_layout);
  }
}
