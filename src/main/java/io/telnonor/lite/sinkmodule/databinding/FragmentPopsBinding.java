package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.ui.mine.pops.view.PhysicsLayout;
import io.cybezo.ui.mine.pops.view.StickyNestedScrollView;
import io.cybezo.ui.mine.view.PopsInfoView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPopsBinding extends ViewDataBinding {
  @NonNull
  public final PhysicsLayout bodyContainer;

  @NonNull
  public final AvatarOnlineImageView btnAvatar;

  @NonNull
  public final FrameLayout btnClick;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final UTButton btnPops0;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final FrameLayout clickAvatar;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final ImageView imgBottomCover;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgPinSex;

  @NonNull
  public final LinearLayout lytEmptyPops;

  @NonNull
  public final FrameLayout lytFirst;

  @NonNull
  public final LinearLayout lytMenu;

  @NonNull
  public final PopsInfoView lytPopsInfo;

  @NonNull
  public final FrameLayout pinAvatar;

  @NonNull
  public final FrameLayout pinBar;

  @NonNull
  public final StickyNestedScrollView stickyNestedScrollView;

  @NonNull
  public final UTTextView tabMore;

  @NonNull
  public final UTTextView tabPops;

  @NonNull
  public final UTTextView tabSort;

  @NonNull
  public final UTTextView tvCount;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final UTTextView tvType;

  @NonNull
  public final UTTextView tvValue;

  @NonNull
  public final ViewPager2 viewPager2;

  protected FragmentPopsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhysicsLayout bodyContainer,
      AvatarOnlineImageView btnAvatar,
      FrameLayout btnClick,
      ImageView btnClose,
      ImageView btnMore,
      UTButton btnPops0,
      ImageView btnReset,
      FrameLayout clickAvatar,
      AvatarOnlineImageView imgAvatar,
      ImageView imgBottomCover,
      ImageView imgCover,
      ImageView imgPinSex,
      LinearLayout lytEmptyPops,
      FrameLayout lytFirst,
      LinearLayout lytMenu,
      PopsInfoView lytPopsInfo,
      FrameLayout pinAvatar,
      FrameLayout pinBar,
      StickyNestedScrollView stickyNestedScrollView,
      UTTextView tabMore,
      UTTextView tabPops,
      UTTextView tabSort,
      UTTextView tvCount,
      UTTextView tvName,
      UTTextView tvTitle,
      UTTextView tvType,
      UTTextView tvValue,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContainer = bodyContainer;
    this.btnAvatar = btnAvatar;
    this.btnClick = btnClick;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.btnPops0 = btnPops0;
    this.btnReset = btnReset;
    this.clickAvatar = clickAvatar;
    this.imgAvatar = imgAvatar;
    this.imgBottomCover = imgBottomCover;
    this.imgCover = imgCover;
    this.imgPinSex = imgPinSex;
    this.lytEmptyPops = lytEmptyPops;
    this.lytFirst = lytFirst;
    this.lytMenu = lytMenu;
    this.lytPopsInfo = lytPopsInfo;
    this.pinAvatar = pinAvatar;
    this.pinBar = pinBar;
    this.stickyNestedScrollView = stickyNestedScrollView;
    this.tabMore = tabMore;
    this.tabPops = tabPops;
    this.tabSort = tabSort;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvValue = tvValue;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static FragmentPopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopsBinding>inflateInternal(inflater, R.layout.fragment_pops, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopsBinding>inflateInternal(inflater, R.layout.fragment_pops, null, false, component);
  }

  public static FragmentPopsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPopsBinding)bind(component, view, R.layout.fragment_pops);
  }
}
