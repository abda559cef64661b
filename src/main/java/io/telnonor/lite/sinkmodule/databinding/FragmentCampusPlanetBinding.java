package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentCampusPlanetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cLSearch;

  @NonNull
  public final ConstraintLayout clPlanetCampusSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout fLContentRoot;

  @NonNull
  public final LayoutImEmptyBinding includeEmpty;

  @NonNull
  public final AppCompatImageView ivCleanSearch;

  @NonNull
  public final AppCompatImageView ivCloseSearch;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final LinearLayout llIncludeEmpty;

  @NonNull
  public final LinearLayout llPlanetCampusCertification;

  @NonNull
  public final RecyclerView rvPlanetCampusCertification;

  @NonNull
  public final RecyclerView rvPlanetTop;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvPlanetCampusTitle;

  @NonNull
  public final UTTextView tvSearch;

  protected FragmentCampusPlanetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cLSearch,
      ConstraintLayout clPlanetCampusSearch,
      AppCompatEditText etSearch,
      FrameLayout fLContentRoot,
      LayoutImEmptyBinding includeEmpty,
      AppCompatImageView ivCleanSearch,
      AppCompatImageView ivCloseSearch,
      LinearLayout llContentRoot,
      LinearLayout llIncludeEmpty,
      LinearLayout llPlanetCampusCertification,
      RecyclerView rvPlanetCampusCertification,
      RecyclerView rvPlanetTop,
      UTTextView tvDescription,
      UTTextView tvPlanetCampusTitle,
      UTTextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cLSearch = cLSearch;
    this.clPlanetCampusSearch = clPlanetCampusSearch;
    this.etSearch = etSearch;
    this.fLContentRoot = fLContentRoot;
    this.includeEmpty = includeEmpty;
    this.ivCleanSearch = ivCleanSearch;
    this.ivCloseSearch = ivCloseSearch;
    this.llContentRoot = llContentRoot;
    this.llIncludeEmpty = llIncludeEmpty;
    this.llPlanetCampusCertification = llPlanetCampusCertification;
    this.rvPlanetCampusCertification = rvPlanetCampusCertification;
    this.rvPlanetTop = rvPlanetTop;
    this.tvDescription = tvDescription;
    this.tvPlanetCampusTitle = tvPlanetCampusTitle;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentCampusPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampusPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCampusPlanetBinding>inflateInternal(inflater, R.layout.fragment_campus_planet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCampusPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampusPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCampusPlanetBinding>inflateInternal(inflater, R.layout.fragment_campus_planet, null, false, component);
  }

  public static FragmentCampusPlanetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCampusPlanetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCampusPlanetBinding)bind(component, view, R.layout.fragment_campus_planet);
  }
}
