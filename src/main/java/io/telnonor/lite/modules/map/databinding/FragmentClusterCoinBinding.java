package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentClusterCoinBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView hintTv;

  @NonNull
  public final UTTextView titleTv;

  protected FragmentClusterCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      UTTextView hintTv,
      UTTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.hintTv = hintTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentClusterCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClusterCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClusterCoinBinding>inflateInternal(inflater, R.layout.fragment_cluster_coin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClusterCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClusterCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClusterCoinBinding>inflateInternal(inflater, R.layout.fragment_cluster_coin, null, false, component);
  }

  public static FragmentClusterCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClusterCoinBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClusterCoinBinding)bind(component, view, R.layout.fragment_cluster_coin);
  }
}
