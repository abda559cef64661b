package io.telnonor.lite.modules.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.purchase.R;

public abstract class VipSubscribeWayBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView ailipayBtn;

  @NonNull
  public final ConstraintLayout alipayWay;

  @NonNull
  public final UTTextView cancelWay;

  @NonNull
  public final ConstraintLayout wchatWay;

  @NonNull
  public final UTTextView wechatBtn;

  protected VipSubscribeWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView ailipayBtn,
      ConstraintLayout alipayWay,
      UTTextView cancelWay,
      ConstraintLayout wchatWay,
      UTTextView wechatBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ailipayBtn = ailipayBtn;
    this.alipayWay = alipayWay;
    this.cancelWay = cancelWay;
    this.wchatWay = wchatWay;
    this.wechatBtn = wechatBtn;
  }

  @NonNull
  public static VipSubscribeWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipSubscribeWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VipSubscribeWayBinding>inflateInternal(inflater, R.layout.vip_subscribe_way, root, attachToRoot, component);
  }

  @NonNull
  public static VipSubscribeWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipSubscribeWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VipSubscribeWayBinding>inflateInternal(inflater, R.layout.vip_subscribe_way, null, false, component);
  }

  public static VipSubscribeWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipSubscribeWayBinding bind(@NonNull View view, @Nullable Object component) {
    return (VipSubscribeWayBinding)bind(component, view, R.layout.vip_subscribe_way);
  }
}
