package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentBatchUnknownFootstepSignBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSign;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvChooseAll;

  protected MapFragmentBatchUnknownFootstepSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSign,
      RecyclerView recyclerView,
      UTTextView tvChooseAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSign = btnSign;
    this.recyclerView = recyclerView;
    this.tvChooseAll = tvChooseAll;
  }

  @NonNull
  public static MapFragmentBatchUnknownFootstepSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentBatchUnknownFootstepSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentBatchUnknownFootstepSignBinding>inflateInternal(inflater, R.layout.map_fragment_batch_unknown_footstep_sign, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentBatchUnknownFootstepSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentBatchUnknownFootstepSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentBatchUnknownFootstepSignBinding>inflateInternal(inflater, R.layout.map_fragment_batch_unknown_footstep_sign, null, false, component);
  }

  public static MapFragmentBatchUnknownFootstepSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentBatchUnknownFootstepSignBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentBatchUnknownFootstepSignBinding)bind(component, view, R.layout.map_fragment_batch_unknown_footstep_sign);
  }
}
