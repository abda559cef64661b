package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.ui.planet.view.SelectImageView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentReportBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnReport;

  @NonNull
  public final AppCompatEditText edtNotes;

  @NonNull
  public final LinearLayout llChatContent;

  @NonNull
  public final RecyclerView rvReportType;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SelectImageView selectImageView;

  @NonNull
  public final UTTextView tvChatContent;

  @NonNull
  public final UTTextView tvWords;

  protected FragmentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnReport,
      AppCompatEditText edtNotes,
      LinearLayout llChatContent,
      RecyclerView rvReportType,
      NestedScrollView scrollView,
      SelectImageView selectImageView,
      UTTextView tvChatContent,
      UTTextView tvWords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReport = btnReport;
    this.edtNotes = edtNotes;
    this.llChatContent = llChatContent;
    this.rvReportType = rvReportType;
    this.scrollView = scrollView;
    this.selectImageView = selectImageView;
    this.tvChatContent = tvChatContent;
    this.tvWords = tvWords;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, null, false, component);
  }

  public static FragmentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportBinding)bind(component, view, R.layout.fragment_report);
  }
}
