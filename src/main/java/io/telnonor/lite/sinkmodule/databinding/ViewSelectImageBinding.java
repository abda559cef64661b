/*
 * Typed holder for the view_select_image layout that exposes its RecyclerView. Instances come from
 * the static inflate and bind methods, which route through ViewDataBinding and cast the result to
 * this type. They use DataBindingUtil's default component unless a component is passed.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;

public abstract class ViewSelectImageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSchoolImage;

  /**
   * Subclasses pass in the RecyclerView they located and the count of observed fields through this
   * constructor.
   */
  protected ViewSelectImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSchoolImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSchoolImage = rvSchoolImage;
  }

  @NonNull
  public static ViewSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflating the layout and finding the RecyclerView both happen inside inflateInternal. This
    // method only supplies the layout id and fixes the result type through the type argument.
    return ViewDataBinding.<ViewSelectImageBinding>inflateInternal(inflater, R.layout.view_select_image, parent, attachToParent, component);
  }

  @NonNull
  public static ViewSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSelectImageBinding>inflateInternal(inflater, R.layout.view_select_image, null, false, component);
  }

  @NonNull
  public static ViewSelectImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding built for R.layout.view_select_image to this class.
    return (ViewSelectImageBinding)bind(component, view, R.layout.view_select_image);
  }
}
