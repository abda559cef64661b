package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentStudentIdentityBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnCertify;

  @NonNull
  public final RecyclerView rvSchool;

  @NonNull
  public final UTTextView tvMultiple;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentStudentIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnCertify,
      RecyclerView rvSchool,
      UTTextView tvMultiple,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCertify = btnCertify;
    this.rvSchool = rvSchool;
    this.tvMultiple = tvMultiple;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentStudentIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentIdentityBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_student_identity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentIdentityBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_student_identity, null, false, component);
  }

  public static FragmentStudentIdentityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentIdentityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudentIdentityBinding)bind(component, view, io.telnonor.lite.sinkmodule.R.layout.fragment_student_identity);
  }
}
