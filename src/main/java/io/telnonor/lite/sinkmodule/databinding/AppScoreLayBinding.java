package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class AppScoreLayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentW;

  @NonNull
  public final UTTextView cancelBtn;

  @NonNull
  public final UTTextView doYouLove;

  @NonNull
  public final LinearLayout scoreEmojiLay;

  @NonNull
  public final UTButton submitBtn;

  protected AppScoreLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentW,
      UTTextView cancelBtn,
      UTTextView doYouLove,
      LinearLayout scoreEmojiLay,
      UTButton submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentW = contentW;
    this.cancelBtn = cancelBtn;
    this.doYouLove = doYouLove;
    this.scoreEmojiLay = scoreEmojiLay;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static AppScoreLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppScoreLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppScoreLayBinding>inflateInternal(inflater, R.layout.app_score_lay, root, attachToRoot, component);
  }

  @NonNull
  public static AppScoreLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppScoreLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppScoreLayBinding>inflateInternal(inflater, R.layout.app_score_lay, null, false, component);
  }

  public static AppScoreLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppScoreLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppScoreLayBinding)bind(component, view, R.layout.app_score_lay);
  }
}
