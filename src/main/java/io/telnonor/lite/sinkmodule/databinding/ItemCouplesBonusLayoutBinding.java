package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import io.cybezo.utwidget.UTTextView;

import io.telnonor.lite.sinkmodule.R;

public abstract class ItemCouplesBonusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageBnt;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final ConstraintLayout rootItemView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UTTextView titleView;

  protected ItemCouplesBonusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageBnt,
      AppCompatImageView itemIcon,
      ConstraintLayout rootItemView,
      ConstraintLayout rootView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBnt = imageBnt;
    this.itemIcon = itemIcon;
    this.rootItemView = rootItemView;
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemCouplesBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouplesBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCouplesBonusLayoutBinding>inflateInternal(inflater, R.layout.item_couples_bonus_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCouplesBonusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouplesBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCouplesBonusLayoutBinding>inflateInternal(inflater, R.layout.item_couples_bonus_layout, null, false, component);
  }

  public static ItemCouplesBonusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCouplesBonusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCouplesBonusLayoutBinding)bind(component, view, R.layout.item_couples_bonus_layout);
  }
}
