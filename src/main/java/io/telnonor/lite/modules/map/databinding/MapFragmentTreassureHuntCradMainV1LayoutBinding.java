package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentTreassureHuntCradMainV1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView explainBnt;

  @NonNull
  public final FrameLayout layoutCardAds;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final UTTextView maxCardNumber;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected MapFragmentTreassureHuntCradMainV1LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView explainBnt, FrameLayout layoutCardAds,
      NestedScrollView mNestedScrollView, UTTextView maxCardNumber, TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explainBnt = explainBnt;
    this.layoutCardAds = layoutCardAds;
    this.mNestedScrollView = mNestedScrollView;
    this.maxCardNumber = maxCardNumber;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MapFragmentTreassureHuntCradMainV1LayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapFragmentTreassureHuntCradMainV1LayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentTreassureHuntCradMainV1LayoutBinding>inflateInternal(inflater, R.layout.map_fragment_treassure_hunt_crad_main_v1_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentTreassureHuntCradMainV1LayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapFragmentTreassureHuntCradMainV1LayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentTreassureHuntCradMainV1LayoutBinding>inflateInternal(inflater, R.layout.map_fragment_treassure_hunt_crad_main_v1_layout, null, false, component);
  }

  public static MapFragmentTreassureHuntCradMainV1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentTreassureHuntCradMainV1LayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MapFragmentTreassureHuntCradMainV1LayoutBinding)bind(component, view, R.layout.map_fragment_treassure_hunt_crad_main_v1_layout);
  }
}
