package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class ItemTestSelectFriendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView title;

  protected ItemTestSelectFriendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ItemTestSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTestSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTestSelectFriendLayoutBinding>inflateInternal(inflater, R.layout.item_test_select_friend_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTestSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTestSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTestSelectFriendLayoutBinding>inflateInternal(inflater, R.layout.item_test_select_friend_layout, null, false, component);
  }

  public static ItemTestSelectFriendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTestSelectFriendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTestSelectFriendLayoutBinding)bind(component, view, R.layout.item_test_select_friend_layout);
  }
}
