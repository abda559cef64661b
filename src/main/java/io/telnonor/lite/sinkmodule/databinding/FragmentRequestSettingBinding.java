package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.mine.user.LocationModeView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentRequestSettingBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSend;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final LocationModeView locationModeView;

  @NonNull
  public final LayoutCardHeaderBinding pinHeader;

  @NonNull
  public final UTTextView tvRequestFrom;

  @NonNull
  public final UTTextView tvRequestFromTitle;

  @NonNull
  public final UTTextView tvSend;

  protected FragmentRequestSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSend,
      EditText edtRemark,
      LocationModeView locationModeView,
      LayoutCardHeaderBinding pinHeader,
      UTTextView tvRequestFrom,
      UTTextView tvRequestFromTitle,
      UTTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.edtRemark = edtRemark;
    this.locationModeView = locationModeView;
    this.pinHeader = pinHeader;
    this.tvRequestFrom = tvRequestFrom;
    this.tvRequestFromTitle = tvRequestFromTitle;
    this.tvSend = tvSend;
  }

  @NonNull
  public static FragmentRequestSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRequestSettingBinding>inflateInternal(inflater, R.layout.fragment_request_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRequestSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRequestSettingBinding>inflateInternal(inflater, R.layout.fragment_request_setting, null, false, component);
  }

  public static FragmentRequestSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequestSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRequestSettingBinding)bind(component, view, R.layout.fragment_request_setting);
  }
}
