package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.planet.view.SelectImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentCreateSchoolCertificationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etStudentInfo;

  @NonNull
  public final UTTextView tvSchoolName;

  @NonNull
  public final SelectImageView viewSchoolImage;

  protected FragmentCreateSchoolCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etStudentInfo,
      UTTextView tvSchoolName,
      SelectImageView viewSchoolImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etStudentInfo = etStudentInfo;
    this.tvSchoolName = tvSchoolName;
    this.viewSchoolImage = viewSchoolImage;
  }

  @NonNull
  public static FragmentCreateSchoolCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateSchoolCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateSchoolCertificationBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_create_school_certification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateSchoolCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateSchoolCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateSchoolCertificationBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_create_school_certification, null, false, component);
  }

  public static FragmentCreateSchoolCertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateSchoolCertificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreateSchoolCertificationBinding)bind(component, view, io.telnonor.lite.sinkmodule.R.layout.fragment_create_school_certification);
  }
}
