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

public abstract class FragmentDressTrailingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTrailing;

  protected FragmentDressTrailingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTrailing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTrailing = rvTrailing;
  }

  @NonNull
  public static FragmentDressTrailingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDressTrailingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDressTrailingBinding>inflateInternal(inflater, R.layout.fragment_dress_trailing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDressTrailingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDressTrailingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDressTrailingBinding>inflateInternal(inflater, R.layout.fragment_dress_trailing, null, false, component);
  }

  public static FragmentDressTrailingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDressTrailingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDressTrailingBinding)bind(component, view, R.layout.fragment_dress_trailing);
  }
}
