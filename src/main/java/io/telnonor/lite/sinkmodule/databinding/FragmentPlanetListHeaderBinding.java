package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import io.cybezo.ui.mine.view.SkeletonView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPlanetListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView joinedRecyclerView;

  @NonNull
  public final ConstraintLayout layoutFriendPlaint;

  @NonNull
  public final LottieAnimationView lottieBook;

  @NonNull
  public final RelativeLayout rlJoinCampusPlanet;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final SkeletonView skeletonView2;

  protected FragmentPlanetListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView joinedRecyclerView,
      ConstraintLayout layoutFriendPlaint,
      LottieAnimationView lottieBook,
      RelativeLayout rlJoinCampusPlanet,
      SkeletonView skeletonView,
      SkeletonView skeletonView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinedRecyclerView = joinedRecyclerView;
    this.layoutFriendPlaint = layoutFriendPlaint;
    this.lottieBook = lottieBook;
    this.rlJoinCampusPlanet = rlJoinCampusPlanet;
    this.skeletonView = skeletonView;
    this.skeletonView2 = skeletonView2;
  }

  @NonNull
  public static FragmentPlanetListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetListHeaderBinding>inflateInternal(inflater, R.layout.fragment_planet_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanetListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetListHeaderBinding>inflateInternal(inflater, R.layout.fragment_planet_list_header, null, false, component);
  }

  public static FragmentPlanetListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanetListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlanetListHeaderBinding)bind(component, view, R.layout.fragment_planet_list_header);
  }
}
