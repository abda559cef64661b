package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.ui.mapnew.view.NestedRecyclerScrollView;
import io.cybezo.utwidget.UTTextView;
import com.google.android.material.tabs.TabLayout;
import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentPlaceManagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final NestedRecyclerScrollView layoutScroller;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final UTTextView tvPlaceManagerTips;

  @NonNull
  public final UTTextView tvSearchFriendPlace;

  @NonNull
  public final ViewPager2 viewPager;

  protected MapFragmentPlaceManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutContent,
      NestedRecyclerScrollView layoutScroller,
      TabLayout tabLayout,
      UTTextView tvPlaceManagerTips,
      UTTextView tvSearchFriendPlace,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutScroller = layoutScroller;
    this.tabLayout = tabLayout;
    this.tvPlaceManagerTips = tvPlaceManagerTips;
    this.tvSearchFriendPlace = tvSearchFriendPlace;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MapFragmentPlaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceManagerBinding>inflateInternal(inflater, R.layout.map_fragment_place_manager, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlaceManagerBinding>inflateInternal(inflater, R.layout.map_fragment_place_manager, null, false, component);
  }

  public static MapFragmentPlaceManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlaceManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentPlaceManagerBinding)bind(component, view, R.layout.map_fragment_place_manager);
  }
}
