package io.telnonor.lite.modules.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.component.empty.EmptyView;
import io.telnonor.lite.modules.purchase.R;
import io.telnonor.lite.view.GradientTextView;

public abstract class VipComboBinding extends ViewDataBinding {
  @NonNull
  public final UTButton beComeVip;

  @NonNull
  public final AppCompatImageView closeVipPage;

  @NonNull
  public final RecyclerView comboRv;

  @NonNull
  public final UTButton emptyRetry;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final UTTextView policyTxt1;

  @NonNull
  public final GradientTextView policyTxt2;

  @NonNull
  public final UTTextView vipDes;

  @NonNull
  public final UTTextView vipDesHint;

  protected VipComboBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton beComeVip,
      AppCompatImageView closeVipPage,
      RecyclerView comboRv,
      UTButton emptyRetry,
      EmptyView emptyView,
      UTTextView policyTxt1,
      GradientTextView policyTxt2,
      UTTextView vipDes,
      UTTextView vipDesHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beComeVip = beComeVip;
    this.closeVipPage = closeVipPage;
    this.comboRv = comboRv;
    this.emptyRetry = emptyRetry;
    this.emptyView = emptyView;
    this.policyTxt1 = policyTxt1;
    this.policyTxt2 = policyTxt2;
    this.vipDes = vipDes;
    this.vipDesHint = vipDesHint;
  }

  @NonNull
  public static VipComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VipComboBinding>inflateInternal(inflater, R.layout.vip_combo, root, attachToRoot, component);
  }

  @NonNull
  public static VipComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VipComboBinding>inflateInternal(inflater, R.layout.vip_combo, null, false, component);
  }

  public static VipComboBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipComboBinding bind(@NonNull View view, @Nullable Object component) {
    return (VipComboBinding)bind(component, view, R.layout.vip_combo);
  }
}
