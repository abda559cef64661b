package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentAuthenticationStateBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnState;

  @NonNull
  public final ConstraintLayout headerDefault;

  @NonNull
  public final ConstraintLayout headerEmail;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final FrameLayout lytCover;

  @NonNull
  public final UTTextView tvClass;

  @NonNull
  public final UTTextView tvCountDown;

  @NonNull
  public final UTTextView tvEmail;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvRetry;

  @NonNull
  public final UTTextView tvSchool;

  @NonNull
  public final UTTextView tvYear;

  protected FragmentAuthenticationStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnState,
      ConstraintLayout headerDefault,
      ConstraintLayout headerEmail,
      AppCompatImageView imgClose,
      FrameLayout lytCover,
      UTTextView tvClass,
      UTTextView tvCountDown,
      UTTextView tvEmail,
      UTTextView tvName,
      UTTextView tvRetry,
      UTTextView tvSchool,
      UTTextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnState = btnState;
    this.headerDefault = headerDefault;
    this.headerEmail = headerEmail;
    this.imgClose = imgClose;
    this.lytCover = lytCover;
    this.tvClass = tvClass;
    this.tvCountDown = tvCountDown;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvRetry = tvRetry;
    this.tvSchool = tvSchool;
    this.tvYear = tvYear;
  }

  @NonNull
  public static FragmentAuthenticationStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthenticationStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthenticationStateBinding>inflateInternal(inflater, R.layout.fragment_authentication_state, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthenticationStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthenticationStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthenticationStateBinding>inflateInternal(inflater, R.layout.fragment_authentication_state, null, false, component);
  }

  public static FragmentAuthenticationStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthenticationStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthenticationStateBinding)bind(component, view, R.layout.fragment_authentication_state);
  }
}
