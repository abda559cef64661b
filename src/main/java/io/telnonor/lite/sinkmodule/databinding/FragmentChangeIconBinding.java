package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentChangeIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final UTButton btnIconUse;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayoutCompat layoutIconDesc;

  @NonNull
  public final UTTextView tvIconDesc;

  @NonNull
  public final UTTextView tvIconId;

  @NonNull
  public final UTTextView tvTime;

  protected FragmentChangeIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImg,
      UTButton btnIconUse,
      ImageView iconView,
      LinearLayoutCompat layoutIconDesc,
      UTTextView tvIconDesc,
      UTTextView tvIconId,
      UTTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImg = bgImg;
    this.btnIconUse = btnIconUse;
    this.iconView = iconView;
    this.layoutIconDesc = layoutIconDesc;
    this.tvIconDesc = tvIconDesc;
    this.tvIconId = tvIconId;
    this.tvTime = tvTime;
  }

  @NonNull
  public static FragmentChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeIconBinding>inflateInternal(inflater, R.layout.fragment_change_icon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeIconBinding>inflateInternal(inflater, R.layout.fragment_change_icon, null, false, component);
  }

  public static FragmentChangeIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeIconBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChangeIconBinding)bind(component, view, R.layout.fragment_change_icon);
  }
}
