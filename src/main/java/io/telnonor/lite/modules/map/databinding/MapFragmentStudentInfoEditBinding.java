package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentStudentInfoEditBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnStudentInfoConfirm;

  @NonNull
  public final AppCompatEditText edStudentInfoClass;

  @NonNull
  public final UTTextView tvStudentInfoSchool;

  @NonNull
  public final UTTextView tvStudentInfoTips;

  @NonNull
  public final UTTextView tvStudentInfoYear;

  protected MapFragmentStudentInfoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnStudentInfoConfirm,
      AppCompatEditText edStudentInfoClass,
      UTTextView tvStudentInfoSchool,
      UTTextView tvStudentInfoTips,
      UTTextView tvStudentInfoYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStudentInfoConfirm = btnStudentInfoConfirm;
    this.edStudentInfoClass = edStudentInfoClass;
    this.tvStudentInfoSchool = tvStudentInfoSchool;
    this.tvStudentInfoTips = tvStudentInfoTips;
    this.tvStudentInfoYear = tvStudentInfoYear;
  }

  @NonNull
  public static MapFragmentStudentInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentStudentInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentStudentInfoEditBinding>inflateInternal(inflater, R.layout.map_fragment_student_info_edit, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentStudentInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentStudentInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentStudentInfoEditBinding>inflateInternal(inflater, R.layout.map_fragment_student_info_edit, null, false, component);
  }

  public static MapFragmentStudentInfoEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentStudentInfoEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentStudentInfoEditBinding)bind(component, view, R.layout.map_fragment_student_info_edit);
  }
}
