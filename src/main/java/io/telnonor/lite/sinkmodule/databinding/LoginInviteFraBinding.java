package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class LoginInviteFraBinding extends ViewDataBinding {
  @NonNull
  public final UTButton addFriend;

  @NonNull
  public final UTTextView later;

  protected LoginInviteFraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton addFriend,
      UTTextView later) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriend = addFriend;
    this.later = later;
  }

  @NonNull
  public static LoginInviteFraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginInviteFraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginInviteFraBinding>inflateInternal(inflater, R.layout.login_invite_fra, root, attachToRoot, component);
  }

  @NonNull
  public static LoginInviteFraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginInviteFraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginInviteFraBinding>inflateInternal(inflater, R.layout.login_invite_fra, null, false, component);
  }

  public static LoginInviteFraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginInviteFraBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginInviteFraBinding)bind(component, view, R.layout.login_invite_fra);
  }
}
