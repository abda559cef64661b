package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.planet.view.SelectImageView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentAuthenticationSubmitBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final UTButton btnNext;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final ConstraintLayout lytEmailAuth;

  @NonNull
  public final ConstraintLayout lytPhotoAuth;

  @NonNull
  public final SelectImageView selectImageView;

  @NonNull
  public final UTTextView tvAuthType;

  @NonNull
  public final UTTextView tvEmailState;

  protected FragmentAuthenticationSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack,
      UTButton btnNext,
      AppCompatEditText edtEmail,
      AppCompatImageView imgClose,
      ConstraintLayout lytEmailAuth,
      ConstraintLayout lytPhotoAuth,
      SelectImageView selectImageView,
      UTTextView tvAuthType,
      UTTextView tvEmailState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.edtEmail = edtEmail;
    this.imgClose = imgClose;
    this.lytEmailAuth = lytEmailAuth;
    this.lytPhotoAuth = lytPhotoAuth;
    this.selectImageView = selectImageView;
    this.tvAuthType = tvAuthType;
    this.tvEmailState = tvEmailState;
  }

  @NonNull
  public static FragmentAuthenticationSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthenticationSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthenticationSubmitBinding>inflateInternal(inflater, R.layout.fragment_authentication_submit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthenticationSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthenticationSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthenticationSubmitBinding>inflateInternal(inflater, R.layout.fragment_authentication_submit, null, false, component);
  }

  public static FragmentAuthenticationSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthenticationSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthenticationSubmitBinding)bind(component, view, R.layout.fragment_authentication_submit);
  }
}
