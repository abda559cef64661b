package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class MyMoodChangeLayBinding extends ViewDataBinding {
  @NonNull
  public final UTButton endBtn;

  @NonNull
  public final UTTextView expressTime;

  @NonNull
  public final LottieAnimationView lottieIm;

  @NonNull
  public final FrameLayout mineMarker;

  protected MyMoodChangeLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton endBtn,
      UTTextView expressTime,
      LottieAnimationView lottieIm,
      FrameLayout mineMarker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endBtn = endBtn;
    this.expressTime = expressTime;
    this.lottieIm = lottieIm;
    this.mineMarker = mineMarker;
  }

  @NonNull
  public static MyMoodChangeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMoodChangeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyMoodChangeLayBinding>inflateInternal(inflater, R.layout.my_mood_change_lay, root, attachToRoot, component);
  }

  @NonNull
  public static MyMoodChangeLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMoodChangeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyMoodChangeLayBinding>inflateInternal(inflater, R.layout.my_mood_change_lay, null, false, component);
  }

  public static MyMoodChangeLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyMoodChangeLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyMoodChangeLayBinding)bind(component, view, R.layout.my_mood_change_lay);
  }
}
