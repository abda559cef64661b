package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentImChatAtUserBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView imAtUserMultiple;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvMultipleList;

  protected FragmentImChatAtUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView imAtUserMultiple,
      RecyclerView rvList,
      RecyclerView rvMultipleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imAtUserMultiple = imAtUserMultiple;
    this.rvList = rvList;
    this.rvMultipleList = rvMultipleList;
  }

  @NonNull
  public static FragmentImChatAtUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImChatAtUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImChatAtUserBinding>inflateInternal(inflater, R.layout.fragment_im_chat_at_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImChatAtUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImChatAtUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImChatAtUserBinding>inflateInternal(inflater, R.layout.fragment_im_chat_at_user, null, false, component);
  }

  public static FragmentImChatAtUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImChatAtUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImChatAtUserBinding)bind(component, view, R.layout.fragment_im_chat_at_user);
  }
}
