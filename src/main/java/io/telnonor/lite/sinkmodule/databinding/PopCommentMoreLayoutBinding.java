package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class PopCommentMoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView cancelTv;

  @NonNull
  public final UTTextView copyTv;

  @NonNull
  public final UTTextView delTv;

  @NonNull
  public final UTTextView reportTv;

  @NonNull
  public final LinearLayout rootView;

  protected PopCommentMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView cancelTv,
      UTTextView copyTv,
      UTTextView delTv,
      UTTextView reportTv,
      LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.copyTv = copyTv;
    this.delTv = delTv;
    this.reportTv = reportTv;
    this.rootView = rootView;
  }

  @NonNull
  public static PopCommentMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCommentMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopCommentMoreLayoutBinding>inflateInternal(inflater, R.layout.pop_comment_more_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PopCommentMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCommentMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopCommentMoreLayoutBinding>inflateInternal(inflater, R.layout.pop_comment_more_layout, null, false, component);
  }

  public static PopCommentMoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCommentMoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopCommentMoreLayoutBinding)bind(component, view, R.layout.pop_comment_more_layout);
  }
}
