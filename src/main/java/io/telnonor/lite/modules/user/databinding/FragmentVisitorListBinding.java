package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.user.R;

public abstract class FragmentVisitorListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final View ivHideVisitorLogStatusBg;

  @NonNull
  public final View lytEmpty;

  @NonNull
  public final RecyclerView rvVisitor;

  @NonNull
  public final UTTextView tvHideVisitorLogStatus;

  protected FragmentVisitorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack,
      View ivHideVisitorLogStatusBg,
      View lytEmpty,
      RecyclerView rvVisitor,
      UTTextView tvHideVisitorLogStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ivHideVisitorLogStatusBg = ivHideVisitorLogStatusBg;
    this.lytEmpty = lytEmpty;
    this.rvVisitor = rvVisitor;
    this.tvHideVisitorLogStatus = tvHideVisitorLogStatus;
  }

  @NonNull
  public static FragmentVisitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVisitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVisitorListBinding>inflateInternal(inflater, R.layout.fragment_visitor_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVisitorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVisitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVisitorListBinding>inflateInternal(inflater, R.layout.fragment_visitor_list, null, false, component);
  }

  public static FragmentVisitorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVisitorListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVisitorListBinding)bind(component, view, R.layout.fragment_visitor_list);
  }
}
