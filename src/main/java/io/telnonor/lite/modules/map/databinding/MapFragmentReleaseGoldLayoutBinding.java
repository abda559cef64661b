/*
 * Gives typed access to the sixteen id-bearing views of the release gold layout: an edit field, a
 * NestedScrollView, a NoScrollRecycleView, a plain RecyclerView, a CustomSelectImageView, two
 * LinearLayouts, a FrameLayout, three image views, four text views and a button. Static factories
 * either inflate this layout or wrap a tree already inflated from it. Each short overload supplies
 * DataBindingUtil's default component and defers to its deprecated twin, which hands this layout's
 * resource id to the data binding runtime. The runtime builds the concrete subclass and fills the
 * fields through the protected constructor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.planet.view.CustomSelectImageView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.widget.NoScrollRecycleView;

/**
 * Abstract so callers depend only on the fields; the runtime picks the subclass from the layout
 * resource.
 */
public abstract class MapFragmentReleaseGoldLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton commitBnt;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final LinearLayout itemAdd;

  /**
   * Typed as NoScrollRecycleView, while tagList is a plain RecyclerView; the subclass's casts must
   * match whatever class the layout declares for each.
   */
  @NonNull
  public final NoScrollRecycleView listView;

  @NonNull
  public final LinearLayout loctionRootView;

  @NonNull
  public final UTTextView loctionText;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final CustomSelectImageView mSelectImageView;

  @NonNull
  public final AppCompatImageView selectTagBnt;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final AppCompatImageView videoDelBnt;

  @NonNull
  public final FrameLayout videoRoot;

  @NonNull
  public final AppCompatImageView videoSelect;

  @NonNull
  public final UTTextView videoSubtitle;

  @NonNull
  public final UTTextView videoTimeTv;

  @NonNull
  public final UTTextView videoTitle;

  /**
   * Parameters follow the fields' alphabetical order. With four UTTextView and three
   * AppCompatImageView parameters, swapping two of the same type still compiles but fills the
   * wrong field.
   */
  protected MapFragmentReleaseGoldLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTButton commitBnt, AppCompatEditText editView, LinearLayout itemAdd,
      NoScrollRecycleView listView, LinearLayout loctionRootView, UTTextView loctionText,
      NestedScrollView mNestedScrollView, CustomSelectImageView mSelectImageView,
      AppCompatImageView selectTagBnt, RecyclerView tagList, AppCompatImageView videoDelBnt,
      FrameLayout videoRoot, AppCompatImageView videoSelect, UTTextView videoSubtitle,
      UTTextView videoTimeTv, UTTextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitBnt = commitBnt;
    this.editView = editView;
    this.itemAdd = itemAdd;
    this.listView = listView;
    this.loctionRootView = loctionRootView;
    this.loctionText = loctionText;
    this.mNestedScrollView = mNestedScrollView;
    this.mSelectImageView = mSelectImageView;
    this.selectTagBnt = selectTagBnt;
    this.tagList = tagList;
    this.videoDelBnt = videoDelBnt;
    this.videoRoot = videoRoot;
    this.videoSelect = videoSelect;
    this.videoSubtitle = videoSubtitle;
    this.videoTimeTv = videoTimeTv;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public static MapFragmentReleaseGoldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MapFragmentReleaseGoldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only lends its layout
    // parameters.
    return (MapFragmentReleaseGoldLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_release_gold_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentReleaseGoldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MapFragmentReleaseGoldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root element's layout attributes unresolved until the caller adds
    // the view.
    return (MapFragmentReleaseGoldLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_release_gold_layout, null, false, component);
  }

  public static MapFragmentReleaseGoldLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentReleaseGoldLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a tree already inflated from this layout; the cast holds only if the view came from
    // it.
    return (MapFragmentReleaseGoldLayoutBinding)bind(component, view, R.layout.map_fragment_release_gold_layout);
  }
}
