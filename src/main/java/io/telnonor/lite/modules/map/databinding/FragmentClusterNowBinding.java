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

public abstract class FragmentClusterNowBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView labelHereTv;

  @NonNull
  public final UTTextView labelTv;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentClusterNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView labelHereTv,
      UTTextView labelTv,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelHereTv = labelHereTv;
    this.labelTv = labelTv;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentClusterNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClusterNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClusterNowBinding>inflateInternal(inflater, R.layout.fragment_cluster_now, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClusterNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClusterNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClusterNowBinding>inflateInternal(inflater, R.layout.fragment_cluster_now, null, false, component);
  }

  public static FragmentClusterNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClusterNowBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClusterNowBinding)bind(component, view, R.layout.fragment_cluster_now);
  }
}
