/*
 * Abstract binding for R.layout.map_fragment_thc_record_layout that exposes a RecyclerView and two
 * UTTextViews as final fields. Static inflate and bind methods without a component argument
 * forward DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads pass the
 * layout id to ViewDataBinding, which creates the concrete binding.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentThcRecordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final UTTextView subtitleView;

  @NonNull
  public final UTTextView titleView;

  /**
   * The subclass passes the views already cast, in the order listView, subtitleView, titleView;
   * _localFieldCount sizes the observable slots.
   */
  protected MapFragmentThcRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listView, UTTextView subtitleView, UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * With attachToRoot true the tree is added to root. Root may be null, and then the top view's
   * XML layout parameters are not applied.
   */
  @NonNull
  public static MapFragmentThcRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapFragmentThcRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentThcRecordLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_thc_record_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentThcRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates an unattached tree; the caller adds getRoot() to its container.
   */
  @Deprecated
  @NonNull
  public static MapFragmentThcRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentThcRecordLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_thc_record_layout, null, false, component);
  }

  public static MapFragmentThcRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of this layout.
   */
  @Deprecated
  public static MapFragmentThcRecordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MapFragmentThcRecordLayoutBinding)bind(component, view, R.layout.map_fragment_thc_record_layout);
  }
}
