package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.planet.view.SelectImageView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentSubmitFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSubmit;

  @NonNull
  public final AppCompatEditText edtSite;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SelectImageView selectImageView;

  @NonNull
  public final UTTextView tvSchoolName;

  @NonNull
  public final UTTextView tvSchoolRegion;

  @NonNull
  public final UTTextView tvSchoolType;

  protected FragmentSubmitFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSubmit,
      AppCompatEditText edtSite,
      AppCompatImageView imgClose,
      ScrollView scrollView,
      SelectImageView selectImageView,
      UTTextView tvSchoolName,
      UTTextView tvSchoolRegion,
      UTTextView tvSchoolType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edtSite = edtSite;
    this.imgClose = imgClose;
    this.scrollView = scrollView;
    this.selectImageView = selectImageView;
    this.tvSchoolName = tvSchoolName;
    this.tvSchoolRegion = tvSchoolRegion;
    this.tvSchoolType = tvSchoolType;
  }

  @NonNull
  public static FragmentSubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubmitFeedbackBinding>inflateInternal(inflater, R.layout.fragment_submit_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubmitFeedbackBinding>inflateInternal(inflater, R.layout.fragment_submit_feedback, null, false, component);
  }

  public static FragmentSubmitFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubmitFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubmitFeedbackBinding)bind(component, view, R.layout.fragment_submit_feedback);
  }
}
