package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.im.R;

public abstract class FragmentShareSelectSendMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  protected FragmentShareSelectSendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentShareSelectSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareSelectSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareSelectSendMessageBinding>inflateInternal(inflater, R.layout.fragment_share_select_send_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareSelectSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareSelectSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareSelectSendMessageBinding>inflateInternal(inflater, R.layout.fragment_share_select_send_message, null, false, component);
  }

  public static FragmentShareSelectSendMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareSelectSendMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShareSelectSendMessageBinding)bind(component, view, R.layout.fragment_share_select_send_message);
  }
}
