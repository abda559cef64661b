package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentFootstepRankCountryBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView citiesVisitedTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final View lineView;

  @NonNull
  public final UTTextView mayorShipsTv;

  @NonNull
  public final UTTextView nightPlaceTv;

  @NonNull
  public final UTTextView placeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View statusBar;

  protected FragmentFootstepRankCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView citiesVisitedTv,
      AppCompatImageView closeIv,
      View lineView,
      UTTextView mayorShipsTv,
      UTTextView nightPlaceTv,
      UTTextView placeTv,
      RecyclerView recyclerView,
      RelativeLayout rootLayout,
      View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiesVisitedTv = citiesVisitedTv;
    this.closeIv = closeIv;
    this.lineView = lineView;
    this.mayorShipsTv = mayorShipsTv;
    this.nightPlaceTv = nightPlaceTv;
    this.placeTv = placeTv;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.statusBar = statusBar;
  }

  @NonNull
  public static FragmentFootstepRankCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepRankCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepRankCountryBinding>inflateInternal(inflater, R.layout.fragment_footstep_rank_country, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFootstepRankCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepRankCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepRankCountryBinding>inflateInternal(inflater, R.layout.fragment_footstep_rank_country, null, false, component);
  }

  public static FragmentFootstepRankCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFootstepRankCountryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFootstepRankCountryBinding)bind(component, view, R.layout.fragment_footstep_rank_country);
  }
}
