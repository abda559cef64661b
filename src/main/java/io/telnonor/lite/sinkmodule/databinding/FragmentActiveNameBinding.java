package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentActiveNameBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnNext;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final AppCompatImageView imgClear;

  @NonNull
  public final AppCompatImageView imgRefresh;

  @NonNull
  public final UTTextView tvError;

  @NonNull
  public final View tvNext;

  protected FragmentActiveNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnNext,
      AppCompatEditText edtName,
      FlexboxLayout flexbox,
      AppCompatImageView imgClear,
      AppCompatImageView imgRefresh,
      UTTextView tvError,
      View tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.edtName = edtName;
    this.flexbox = flexbox;
    this.imgClear = imgClear;
    this.imgRefresh = imgRefresh;
    this.tvError = tvError;
    this.tvNext = tvNext;
  }

  @NonNull
  public static FragmentActiveNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveNameBinding>inflateInternal(inflater, R.layout.fragment_active_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveNameBinding>inflateInternal(inflater, R.layout.fragment_active_name, null, false, component);
  }

  public static FragmentActiveNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActiveNameBinding)bind(component, view, R.layout.fragment_active_name);
  }
}
