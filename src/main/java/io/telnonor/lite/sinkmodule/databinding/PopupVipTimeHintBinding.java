package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

/**
 * Data-binding base for popup_vip_time_hint. The data binding library picks the concrete subclass
 * when it inflates or binds that layout.
 */
public abstract class PopupVipTimeHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountToastTx;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected PopupVipTimeHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountToastTx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountToastTx = accountToastTx;
  }

  @NonNull
  public static PopupVipTimeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers do not need the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupVipTimeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupVipTimeHintBinding>inflateInternal(inflater, R.layout.popup_vip_time_hint, root, attachToRoot, component);
  }

  @NonNull
  public static PopupVipTimeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupVipTimeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the result is returned detached.
    return ViewDataBinding.<PopupVipTimeHintBinding>inflateInternal(inflater, R.layout.popup_vip_time_hint, null, false, component);
  }

  @NonNull
  public static PopupVipTimeHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupVipTimeHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from popup_vip_time_hint.
    return (PopupVipTimeHintBinding)bind(component, view, R.layout.popup_vip_time_hint);
  }
}
