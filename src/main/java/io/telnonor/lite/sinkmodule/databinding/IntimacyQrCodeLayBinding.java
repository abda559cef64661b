package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public abstract class IntimacyQrCodeLayBinding extends ViewDataBinding {
  protected IntimacyQrCodeLayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IntimacyQrCodeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntimacyQrCodeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntimacyQrCodeLayBinding>inflateInternal(inflater, R.layout.intimacy_qr_code_lay, root, attachToRoot, component);
  }

  @NonNull
  public static IntimacyQrCodeLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntimacyQrCodeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntimacyQrCodeLayBinding>inflateInternal(inflater, R.layout.intimacy_qr_code_lay, null, false, component);
  }

  public static IntimacyQrCodeLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntimacyQrCodeLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (IntimacyQrCodeLayBinding)bind(component, view, R.layout.intimacy_qr_code_lay);
  }
}
