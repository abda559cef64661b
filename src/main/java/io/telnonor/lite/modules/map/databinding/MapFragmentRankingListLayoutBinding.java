/*
 * Gives typed access to the eleven id-bearing views of the ranking list layout: an avatar image, a
 * ConstraintLayout, a plain View, a RecyclerView and seven text views. Static factories either
 * inflate this layout or wrap a tree already inflated from it. Each short overload adds
 * DataBindingUtil's default component and defers to its deprecated twin, which hands this layout's
 * resource id to the data binding runtime. The runtime then builds the concrete subclass and fills
 * the fields through the protected constructor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract so callers depend only on the field set; the runtime picks the subclass by layout
 * resource.
 */
public abstract class MapFragmentRankingListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView avatarView;

  @NonNull
  public final UTTextView bntView;

  @NonNull
  public final ConstraintLayout headView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final UTTextView moneyTv;

  @NonNull
  public final UTTextView nickNameTv;

  @NonNull
  public final UTTextView numberTv;

  @NonNull
  public final UTTextView subtitleView;

  @NonNull
  public final UTTextView tvRewardPool;

  @NonNull
  public final UTTextView tvSelfIntegralDetails;

  /**
   * Parameters follow the fields' alphabetical order. Seven of them are UTTextView, so passing two
   * in swapped positions would still compile but put the wrong text view in each field.
   */
  protected MapFragmentRankingListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarOnlineImageView avatarView, UTTextView bntView,
      ConstraintLayout headView, View lineView, RecyclerView listView, UTTextView moneyTv,
      UTTextView nickNameTv, UTTextView numberTv, UTTextView subtitleView, UTTextView tvRewardPool,
      UTTextView tvSelfIntegralDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.bntView = bntView;
    this.headView = headView;
    this.lineView = lineView;
    this.listView = listView;
    this.moneyTv = moneyTv;
    this.nickNameTv = nickNameTv;
    this.numberTv = numberTv;
    this.subtitleView = subtitleView;
    this.tvRewardPool = tvRewardPool;
    this.tvSelfIntegralDetails = tvSelfIntegralDetails;
  }

  @NonNull
  public static MapFragmentRankingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MapFragmentRankingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends its
    // layout parameters.
    return (MapFragmentRankingListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_ranking_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentRankingListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MapFragmentRankingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MapFragmentRankingListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_ranking_list_layout, null, false, component);
  }

  public static MapFragmentRankingListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentRankingListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MapFragmentRankingListLayoutBinding)bind(component, view, R.layout.map_fragment_ranking_list_layout);
  }
}
