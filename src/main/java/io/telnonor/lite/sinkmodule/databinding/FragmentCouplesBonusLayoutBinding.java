package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentCouplesBonusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton bntView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UTTextView tv1;

  protected FragmentCouplesBonusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton bntView,
      RecyclerView listView,
      ConstraintLayout rootView,
      UTTextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntView = bntView;
    this.listView = listView;
    this.rootView = rootView;
    this.tv1 = tv1;
  }

  @NonNull
  public static FragmentCouplesBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouplesBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCouplesBonusLayoutBinding>inflateInternal(inflater, R.layout.fragment_couples_bonus_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouplesBonusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCouplesBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCouplesBonusLayoutBinding>inflateInternal(inflater, R.layout.fragment_couples_bonus_layout, null, false, component);
  }

  public static FragmentCouplesBonusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCouplesBonusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCouplesBonusLayoutBinding)bind(component, view, R.layout.fragment_couples_bonus_layout);
  }
}
