package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import io.telnonor.lite.map.footstep.view.RankView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public abstract class LayoutFootstepRankUiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatImageView mapLocationIv;

  @NonNull
  public final RankView rankView;

  protected LayoutFootstepRankUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIv,
      AppCompatImageView mapLocationIv,
      RankView rankView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.mapLocationIv = mapLocationIv;
    this.rankView = rankView;
  }

  @NonNull
  public static LayoutFootstepRankUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFootstepRankUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFootstepRankUiBinding>inflateInternal(inflater, R.layout.layout_footstep_rank_ui, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFootstepRankUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFootstepRankUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFootstepRankUiBinding>inflateInternal(inflater, R.layout.layout_footstep_rank_ui, null, false, component);
  }

  public static LayoutFootstepRankUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFootstepRankUiBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFootstepRankUiBinding)bind(component, view, R.layout.layout_footstep_rank_ui);
  }
}
