package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.usercenter.R;
import io.telnonor.lite.teenMode.PasswordInputView;

public abstract class FragmentTeenPasswordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView hintView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final PasswordInputView mPasswordInputView;

  @NonNull
  public final UTTextView titleView;

  protected FragmentTeenPasswordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView hintView,
      AppCompatImageView imgClose,
      PasswordInputView mPasswordInputView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintView = hintView;
    this.imgClose = imgClose;
    this.mPasswordInputView = mPasswordInputView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentTeenPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeenPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeenPasswordLayoutBinding>inflateInternal(inflater, R.layout.fragment_teen_password_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeenPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeenPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeenPasswordLayoutBinding>inflateInternal(inflater, R.layout.fragment_teen_password_layout, null, false, component);
  }

  public static FragmentTeenPasswordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeenPasswordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeenPasswordLayoutBinding)bind(component, view, R.layout.fragment_teen_password_layout);
  }
}
