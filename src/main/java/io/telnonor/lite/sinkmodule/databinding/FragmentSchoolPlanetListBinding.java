package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentSchoolPlanetListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout frameSchool;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentSchoolPlanetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etSearch,
      FrameLayout frameSchool,
      AppCompatImageView ivClear,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.frameSchool = frameSchool;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSchoolPlanetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolPlanetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolPlanetListBinding>inflateInternal(inflater, R.layout.fragment_school_planet_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolPlanetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolPlanetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolPlanetListBinding>inflateInternal(inflater, R.layout.fragment_school_planet_list, null, false, component);
  }

  public static FragmentSchoolPlanetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolPlanetListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSchoolPlanetListBinding)bind(component, view, R.layout.fragment_school_planet_list);
  }
}
