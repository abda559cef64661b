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

/**
 * Data-binding base for fragment_dress_map. The data binding library picks the concrete subclass
 * when it inflates or binds that layout.
 */
public abstract class FragmentDressMapBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMap;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentDressMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMap = rvMap;
  }

  @NonNull
  public static FragmentDressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers do not need the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDressMapBinding>inflateInternal(inflater, R.layout.fragment_dress_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDressMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the result is returned detached.
    return ViewDataBinding.<FragmentDressMapBinding>inflateInternal(inflater, R.layout.fragment_dress_map, null, false, component);
  }

  @NonNull
  public static FragmentDressMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDressMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_dress_map.
    return (FragmentDressMapBinding)bind(component, view, R.layout.fragment_dress_map);
  }
}
