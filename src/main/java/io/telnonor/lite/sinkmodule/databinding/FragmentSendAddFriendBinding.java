package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentSendAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addRootView;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final UTFrameAnimView mUTFrameAnimView;

  @NonNull
  public final UTTextView titleTv;

  protected FragmentSendAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addRootView,
      UTTextView contentTv,
      UTFrameAnimView mUTFrameAnimView,
      UTTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRootView = addRootView;
    this.contentTv = contentTv;
    this.mUTFrameAnimView = mUTFrameAnimView;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentSendAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendAddFriendBinding>inflateInternal(inflater, R.layout.fragment_send_add_friend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSendAddFriendBinding>inflateInternal(inflater, R.layout.fragment_send_add_friend, null, false, component);
  }

  public static FragmentSendAddFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSendAddFriendBinding)bind(component, view, R.layout.fragment_send_add_friend);
  }
}
