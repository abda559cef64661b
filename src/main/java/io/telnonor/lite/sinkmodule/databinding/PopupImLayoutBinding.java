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

public abstract class PopupImLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecycleView;

  protected PopupImLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecycleView = mRecycleView;
  }

  @NonNull
  public static PopupImLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupImLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupImLayoutBinding>inflateInternal(inflater, R.layout.popup_im_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PopupImLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupImLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupImLayoutBinding>inflateInternal(inflater, R.layout.popup_im_layout, null, false, component);
  }

  public static PopupImLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupImLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupImLayoutBinding)bind(component, view, R.layout.popup_im_layout);
  }
}
