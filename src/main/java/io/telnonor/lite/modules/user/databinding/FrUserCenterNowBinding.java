/*
 * Declares the abstract binding for fr_user_center_now, holding a LinearLayout nowLay and a
 * RecyclerView nowRv that a concrete subclass supplies through the protected constructor. Each
 * static factory either inflates the layout through ViewDataBinding.inflateInternal or binds an
 * existing view. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.user.R;

public abstract class FrUserCenterNowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nowLay;

  @NonNull
  public final RecyclerView nowRv;

  /**
   * _localFieldCount is how many observable fields the binding tracks; it is handed unchanged to
   * ViewDataBinding.
   */
  protected FrUserCenterNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nowLay, RecyclerView nowRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nowLay = nowLay;
    this.nowRv = nowRv;
  }

  @NonNull
  public static FrUserCenterNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrUserCenterNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the data-binding library which concrete binding to build; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FrUserCenterNowBinding>inflateInternal(inflater, R.layout.fr_user_center_now, root, attachToRoot, component);
  }

  @NonNull
  public static FrUserCenterNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrUserCenterNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrUserCenterNowBinding>inflateInternal(inflater, R.layout.fr_user_center_now, null, false, component);
  }

  public static FrUserCenterNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrUserCenterNowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fr_user_center_now and casts the library's result to this
    // type.
    return (FrUserCenterNowBinding)bind(component, view, R.layout.fr_user_center_now);
  }
}
