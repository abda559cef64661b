package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.component.empty.EmptyView;
import io.telnonor.lite.modules.now.R;
import io.telnonor.lite.view.LoadingView;

public abstract class FragmentTopicBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final UTTextView btnPublish;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final AppCompatImageView ivAnim;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivGradient;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final UTTextView tvViewContent;

  @NonNull
  public final LottieAnimationView viewLottie1;

  @NonNull
  public final LottieAnimationView viewLottie2;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout,
      UTTextView btnPublish,
      EmptyView emptyView,
      AppCompatImageView ivAnim,
      AppCompatImageView ivCover,
      AppCompatImageView ivGradient,
      RelativeLayout loadingLayout,
      LoadingView loadingView,
      RelativeLayout rlBack,
      RelativeLayout rlTips,
      RelativeLayout rlTitle,
      TabLayout tabLayout,
      CollapsingToolbarLayout toolbarLayout,
      UTTextView tvDescription,
      UTTextView tvName,
      UTTextView tvTitle,
      UTTextView tvViewContent,
      LottieAnimationView viewLottie1,
      LottieAnimationView viewLottie2,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.btnPublish = btnPublish;
    this.emptyView = emptyView;
    this.ivAnim = ivAnim;
    this.ivCover = ivCover;
    this.ivGradient = ivGradient;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.rlBack = rlBack;
    this.rlTips = rlTips;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvViewContent = tvViewContent;
    this.viewLottie1 = viewLottie1;
    this.viewLottie2 = viewLottie2;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicBinding>inflateInternal(inflater, R.layout.fragment_topic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicBinding>inflateInternal(inflater, R.layout.fragment_topic, null, false, component);
  }

  public static FragmentTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTopicBinding)bind(component, view, R.layout.fragment_topic);
  }
}
