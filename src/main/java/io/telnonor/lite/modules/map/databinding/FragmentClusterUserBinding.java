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

public abstract class FragmentClusterUserBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView friendsCountTv;

  @NonNull
  public final UTTextView friendsHereTv;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentClusterUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView friendsCountTv,
      UTTextView friendsHereTv,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsCountTv = friendsCountTv;
    this.friendsHereTv = friendsHereTv;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentClusterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClusterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClusterUserBinding>inflateInternal(inflater, R.layout.fragment_cluster_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClusterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClusterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClusterUserBinding>inflateInternal(inflater, R.layout.fragment_cluster_user, null, false, component);
  }

  public static FragmentClusterUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClusterUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClusterUserBinding)bind(component, view, R.layout.fragment_cluster_user);
  }
}
