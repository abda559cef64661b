package io.telnonor.lite.modules.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.modules.vip.R;

public abstract class VipMemberredeptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addFormContact;

  @NonNull
  public final ImageView closeIm;

  @NonNull
  public final AppCompatEditText friendSearchEdit;

  @NonNull
  public final ImageView redemptionIm;

  @NonNull
  public final UTButton searchBtn;

  protected VipMemberredeptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addFormContact,
      ImageView closeIm,
      AppCompatEditText friendSearchEdit,
      ImageView redemptionIm,
      UTButton searchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFormContact = addFormContact;
    this.closeIm = closeIm;
    this.friendSearchEdit = friendSearchEdit;
    this.redemptionIm = redemptionIm;
    this.searchBtn = searchBtn;
  }

  @NonNull
  public static VipMemberredeptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipMemberredeptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VipMemberredeptionBinding>inflateInternal(inflater, R.layout.vip_memberredeption, root, attachToRoot, component);
  }

  @NonNull
  public static VipMemberredeptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipMemberredeptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VipMemberredeptionBinding>inflateInternal(inflater, R.layout.vip_memberredeption, null, false, component);
  }

  public static VipMemberredeptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipMemberredeptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (VipMemberredeptionBinding)bind(component, view, R.layout.vip_memberredeption);
  }
}
