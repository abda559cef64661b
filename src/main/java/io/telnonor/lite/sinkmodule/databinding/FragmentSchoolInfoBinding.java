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

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentSchoolInfoBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnNext;

  @NonNull
  public final AppCompatEditText edtClass;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final UTTextView tvSchool;

  @NonNull
  public final UTTextView tvYear;

  protected FragmentSchoolInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnNext,
      AppCompatEditText edtClass,
      AppCompatEditText edtName,
      AppCompatImageView imgClose,
      UTTextView tvSchool,
      UTTextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.edtClass = edtClass;
    this.edtName = edtName;
    this.imgClose = imgClose;
    this.tvSchool = tvSchool;
    this.tvYear = tvYear;
  }

  @NonNull
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolInfoBinding>inflateInternal(inflater, R.layout.fragment_school_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolInfoBinding>inflateInternal(inflater, R.layout.fragment_school_info, null, false, component);
  }

  public static FragmentSchoolInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSchoolInfoBinding)bind(component, view, R.layout.fragment_school_info);
  }
}
