package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.sinkmodule.R;

public abstract class MyMoodLayBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieIm;

  @NonNull
  public final FrameLayout mineMarkerLayout;

  @NonNull
  public final RecyclerView moodRr;

  @NonNull
  public final UTButton saveBtn;

  protected MyMoodLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieIm,
      FrameLayout mineMarkerLayout,
      RecyclerView moodRr,
      UTButton saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieIm = lottieIm;
    this.mineMarkerLayout = mineMarkerLayout;
    this.moodRr = moodRr;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static MyMoodLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMoodLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyMoodLayBinding>inflateInternal(inflater, R.layout.my_mood_lay, root, attachToRoot, component);
  }

  @NonNull
  public static MyMoodLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMoodLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyMoodLayBinding>inflateInternal(inflater, R.layout.my_mood_lay, null, false, component);
  }

  public static MyMoodLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyMoodLayBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyMoodLayBinding)bind(component, view, R.layout.my_mood_lay);
  }
}
