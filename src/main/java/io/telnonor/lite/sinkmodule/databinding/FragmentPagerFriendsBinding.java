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

public abstract class FragmentPagerFriendsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contactRv;

  protected FragmentPagerFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contactRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactRv = contactRv;
  }

  @NonNull
  public static FragmentPagerFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPagerFriendsBinding>inflateInternal(inflater, R.layout.fragment_pager_friends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPagerFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPagerFriendsBinding>inflateInternal(inflater, R.layout.fragment_pager_friends, null, false, component);
  }

  public static FragmentPagerFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPagerFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPagerFriendsBinding)bind(component, view, R.layout.fragment_pager_friends);
  }
}
