/*
 * Abstract binding for R.layout.map_fragment_thc_explain_layouut that exposes four image views and
 * two linear layouts as final fields. Each static inflate or bind method without a component
 * argument forwards DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin passes
 * the layout id to ViewDataBinding, so the library creates the matching concrete binding.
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

public abstract class MapFragmentThcExplainLayouutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView image4;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout rootView1;

  /**
   * Subclasses pass views already cast from their bindings array; _localFieldCount is how many
   * observable slots the base class reserves.
   */
  protected MapFragmentThcExplainLayouutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView image1, AppCompatImageView image2,
      AppCompatImageView image3, AppCompatImageView image4, LinearLayout ll1,
      LinearLayout rootView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.ll1 = ll1;
    this.rootView1 = rootView1;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with a null root the XML layout
   * parameters of the top view are not applied.
   */
  @NonNull
  public static MapFragmentThcExplainLayouutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapFragmentThcExplainLayouutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentThcExplainLayouutBinding>inflateInternal(inflater, R.layout.map_fragment_thc_explain_layouut, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentThcExplainLayouutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a
   * container.
   */
  @Deprecated
  @NonNull
  public static MapFragmentThcExplainLayouutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentThcExplainLayouutBinding>inflateInternal(inflater, R.layout.map_fragment_thc_explain_layouut, null, false, component);
  }

  public static MapFragmentThcExplainLayouutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of this same layout.
   */
  @Deprecated
  public static MapFragmentThcExplainLayouutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MapFragmentThcExplainLayouutBinding)bind(component, view, R.layout.map_fragment_thc_explain_layouut);
  }
}
