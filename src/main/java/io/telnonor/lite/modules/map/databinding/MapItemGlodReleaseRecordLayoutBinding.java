package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class MapItemGlodReleaseRecordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView goldNumber;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView stateTv;

  @NonNull
  public final UTTextView timeTv;

  protected MapItemGlodReleaseRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView goldNumber,
      AppCompatImageView imageView,
      UTTextView stateTv,
      UTTextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goldNumber = goldNumber;
    this.imageView = imageView;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static MapItemGlodReleaseRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemGlodReleaseRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapItemGlodReleaseRecordLayoutBinding>inflateInternal(inflater, R.layout.map_item_glod_release_record_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapItemGlodReleaseRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemGlodReleaseRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapItemGlodReleaseRecordLayoutBinding>inflateInternal(inflater, R.layout.map_item_glod_release_record_layout, null, false, component);
  }

  public static MapItemGlodReleaseRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapItemGlodReleaseRecordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapItemGlodReleaseRecordLayoutBinding)bind(component, view, R.layout.map_item_glod_release_record_layout);
  }
}
