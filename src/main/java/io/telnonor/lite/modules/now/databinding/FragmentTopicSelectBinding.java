package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.now.R;
import io.telnonor.lite.view.LoadingView;

public abstract class FragmentTopicSelectBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final View viewBar;

  protected FragmentTopicSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout loadingLayout,
      LoadingView loadingView,
      RecyclerView recyclerView,
      RelativeLayout rlBack,
      View viewBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rlBack = rlBack;
    this.viewBar = viewBar;
  }

  @NonNull
  public static FragmentTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicSelectBinding>inflateInternal(inflater, R.layout.fragment_topic_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicSelectBinding>inflateInternal(inflater, R.layout.fragment_topic_select, null, false, component);
  }

  public static FragmentTopicSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTopicSelectBinding)bind(component, view, R.layout.fragment_topic_select);
  }
}
