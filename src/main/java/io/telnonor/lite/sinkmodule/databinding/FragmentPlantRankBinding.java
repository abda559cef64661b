/*
 * Gives typed final access to the 26 identified views of fragment_plant_rank, among them a
 * HeadZoomScrollView, a ConstraintLayout, a ViewPager2, several ImageViews and UTTextViews, and a
 * plain View. As in the other bindings here, the static inflate and bind factories pass the layout
 * id to ViewDataBinding and cast the binding it returns. The protected constructor takes every
 * view already looked up and stores it once. One field is named root, and inside the constructor
 * it is shadowed by the parameter of the same name.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.HeadZoomScrollView;

public abstract class FragmentPlantRankBinding extends ViewDataBinding {
  /**
   * Typed LinearLayout, not a button widget, so only LinearLayout and View methods are available
   * on it.
   */
  @NonNull
  public final LinearLayout btnCLose;

  /**
   * A UTTextView, so its text and clicks are handled through that type.
   */
  @NonNull
  public final UTTextView btnPlanetJoin;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameTable;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBgRankMore;

  @NonNull
  public final ImageView imgBgRankMoreLeft;

  @NonNull
  public final ImageView imgBgRankMoreRight;

  @NonNull
  public final ImageView imgBgRankSingle;

  /**
   * A LinearLayout despite its img prefix, so ImageView methods are not available on it.
   */
  @NonNull
  public final LinearLayout imgChangeRank;

  @NonNull
  public final ImageView imgStarType1Left;

  @NonNull
  public final ImageView imgStarType1Right;

  @NonNull
  public final ImageView imgStarType2Left;

  @NonNull
  public final ImageView imgStarType2Right;

  @NonNull
  public final FrameLayout layoutPlanetJoin;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout llTitle1;

  @NonNull
  public final RelativeLayout llTitle2;

  @NonNull
  public final LinearLayout llToolBar;

  /**
   * This field is distinct from the _root constructor parameter; the subclass fills it from slot 0
   * of its mapped array.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final HeadZoomScrollView scrollView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final UTTextView tvPlanetRankIntro;

  @NonNull
  public final UTTextView tvRankType1;

  @NonNull
  public final UTTextView tvRankType2;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vLight;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The 27 view arguments follow the three leading ones in field order, and a subclass must pass
   * them in exactly that sequence.
   */
  protected FragmentPlantRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCLose, UTTextView btnPlanetJoin, ConstraintLayout contentLayout,
      FrameLayout frameTable, ImageView imgBg, ImageView imgBgRankMore,
      ImageView imgBgRankMoreLeft, ImageView imgBgRankMoreRight, ImageView imgBgRankSingle,
      LinearLayout imgChangeRank, ImageView imgStarType1Left, ImageView imgStarType1Right,
      ImageView imgStarType2Left, ImageView imgStarType2Right, FrameLayout layoutPlanetJoin,
      LinearLayout llContent, RelativeLayout llTitle1, RelativeLayout llTitle2,
      LinearLayout llToolBar, FrameLayout root, HeadZoomScrollView scrollView, TextView tvName,
      UTTextView tvPlanetRankIntro, UTTextView tvRankType1, UTTextView tvRankType2, View vLight,
      ViewPager2 viewPager) {
    // Must run before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCLose = btnCLose;
    this.btnPlanetJoin = btnPlanetJoin;
    this.contentLayout = contentLayout;
    this.frameTable = frameTable;
    this.imgBg = imgBg;
    this.imgBgRankMore = imgBgRankMore;
    this.imgBgRankMoreLeft = imgBgRankMoreLeft;
    this.imgBgRankMoreRight = imgBgRankMoreRight;
    this.imgBgRankSingle = imgBgRankSingle;
    this.imgChangeRank = imgChangeRank;
    this.imgStarType1Left = imgStarType1Left;
    this.imgStarType1Right = imgStarType1Right;
    this.imgStarType2Left = imgStarType2Left;
    this.imgStarType2Right = imgStarType2Right;
    this.layoutPlanetJoin = layoutPlanetJoin;
    this.llContent = llContent;
    this.llTitle1 = llTitle1;
    this.llTitle2 = llTitle2;
    this.llToolBar = llToolBar;
    // The this prefix is needed because the parameter root shadows the field of the same name.
    this.root = root;
    this.scrollView = scrollView;
    this.tvName = tvName;
    this.tvPlanetRankIntro = tvPlanetRankIntro;
    this.tvRankType1 = tvRankType1;
    this.tvRankType2 = tvRankType2;
    this.vLight = vLight;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with no parent, does not attach, and uses the default component.
   */
  @NonNull
  public static FragmentPlantRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlantRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast relies on R.layout.fragment_plant_rank selecting this binding type.
    return (FragmentPlantRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_rank, null, false, bindingComponent);
  }

  /**
   * A parent supplies the root's layout params, and attachToRoot true also adds the view to it.
   */
  @NonNull
  public static FragmentPlantRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlantRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (FragmentPlantRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_rank, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_plant_rank.
   */
  public static FragmentPlantRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlantRankBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks the binding up through the layout id, so the view is expected to be that layout's
    // root.
    return (FragmentPlantRankBinding)bind(bindingComponent, view, R.layout.fragment_plant_rank);
  }
}
