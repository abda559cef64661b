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

public abstract class FragmentMyPointsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPoints;

  protected FragmentMyPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPoints = rvPoints;
  }

  @NonNull
  public static FragmentMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPointsBinding>inflateInternal(inflater, R.layout.fragment_my_points, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPointsBinding>inflateInternal(inflater, R.layout.fragment_my_points, null, false, component);
  }

  public static FragmentMyPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPointsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyPointsBinding)bind(component, view, R.layout.fragment_my_points);
  }
}
