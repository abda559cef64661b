package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.view.PreviewRootView;
import io.telnonor.lite.sinkmodule.R;

public abstract class TestFraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView endVideo;

  @NonNull
  public final PreviewRootView videPreview;

  protected TestFraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView endVideo,
      PreviewRootView videPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endVideo = endVideo;
    this.videPreview = videPreview;
  }

  @NonNull
  public static TestFraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestFraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TestFraBinding>inflateInternal(inflater, R.layout.test_fra, root, attachToRoot, component);
  }

  @NonNull
  public static TestFraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestFraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TestFraBinding>inflateInternal(inflater, R.layout.test_fra, null, false, component);
  }

  public static TestFraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestFraBinding bind(@NonNull View view, @Nullable Object component) {
    return (TestFraBinding)bind(component, view, R.layout.test_fra);
  }
}
