package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

/**
 * Holds the views of R.layout.view_rank. Building it fails with a NullPointerException that
 * names the first missing child id.
 */
public final class ViewRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView emptyIv;

  @NonNull
  public final UTTextView emptyTv;

  @NonNull
  public final LayoutRankItemBinding firstLayout;

  @NonNull
  public final AppCompatImageView illustrateIv;

  @NonNull
  public final UTTextView placeTv;

  @NonNull
  public final ConstraintLayout rankLayout;

  @NonNull
  public final LayoutRankItemBinding secondLayout;

  @NonNull
  public final View spDouble;

  @NonNull
  public final View spThree1;

  @NonNull
  public final View spThree2;

  @NonNull
  public final LayoutRankItemBinding threeLayout;

  @NonNull
  public final UTTextView updateTv;

  private ViewRankBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgIv, @NonNull View clickView, @NonNull AppCompatImageView emptyIv, @NonNull UTTextView emptyTv, @NonNull LayoutRankItemBinding firstLayout, @NonNull AppCompatImageView illustrateIv, @NonNull UTTextView placeTv, @NonNull ConstraintLayout rankLayout, @NonNull LayoutRankItemBinding secondLayout, @NonNull View spDouble, @NonNull View spThree1, @NonNull View spThree2, @NonNull LayoutRankItemBinding threeLayout, @NonNull UTTextView updateTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.clickView = clickView;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
    this.firstLayout = firstLayout;
    this.illustrateIv = illustrateIv;
    this.placeTv = placeTv;
    this.rankLayout = rankLayout;
    this.secondLayout = secondLayout;
    this.spDouble = spDouble;
    this.spThree1 = spThree1;
    this.spThree2 = spThree2;
    this.threeLayout = threeLayout;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      AppCompatImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      UTTextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.first_layout;
      View firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }
      LayoutRankItemBinding binding_firstLayout = LayoutRankItemBinding.bind(firstLayout);

      id = R.id.illustrate_iv;
      AppCompatImageView illustrateIv = ViewBindings.findChildViewById(rootView, id);
      if (illustrateIv == null) {
        break missingId;
      }

      id = R.id.place_tv;
      UTTextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      ConstraintLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      View secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }
      LayoutRankItemBinding binding_secondLayout = LayoutRankItemBinding.bind(secondLayout);

      id = R.id.sp_double;
      View spDouble = ViewBindings.findChildViewById(rootView, id);
      if (spDouble == null) {
        break missingId;
      }

      id = R.id.sp_three1;
      View spThree1 = ViewBindings.findChildViewById(rootView, id);
      if (spThree1 == null) {
        break missingId;
      }

      id = R.id.sp_three2;
      View spThree2 = ViewBindings.findChildViewById(rootView, id);
      if (spThree2 == null) {
        break missingId;
      }

      id = R.id.three_layout;
      View threeLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayout == null) {
        break missingId;
      }
      LayoutRankItemBinding binding_threeLayout = LayoutRankItemBinding.bind(threeLayout);

      id = R.id.update_tv;
      UTTextView updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      return new ViewRankBinding((ConstraintLayout) rootView, bgIv, clickView, emptyIv, emptyTv, binding_firstLayout, illustrateIv, placeTv, rankLayout, binding_secondLayout, spDouble, spThree1, spThree2, binding_threeLayout, updateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
