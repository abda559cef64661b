package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.im.view.FriendsSearchView;

public abstract class FrFriendsLocSearchLayBinding extends ViewDataBinding {
  @NonNull
  public final FriendsSearchView flConversationRoot;

  protected FrFriendsLocSearchLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FriendsSearchView flConversationRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flConversationRoot = flConversationRoot;
  }

  @NonNull
  public static FrFriendsLocSearchLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrFriendsLocSearchLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrFriendsLocSearchLayBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fr_friends_loc_search_lay, root, attachToRoot, component);
  }

  @NonNull
  public static FrFriendsLocSearchLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrFriendsLocSearchLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrFriendsLocSearchLayBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fr_friends_loc_search_lay, null, false, component);
  }

  public static FrFriendsLocSearchLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrFriendsLocSearchLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FrFriendsLocSearchLayBinding)bind(component, view, io.telnonor.lite.sinkmodule.R.layout.fr_friends_loc_search_lay);
  }
}
