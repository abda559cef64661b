/*
 * Gives typed access to the map_item_place_rank row: an AvatarImageView, two AppCompatImageViews
 * and three UTTextViews under a LinearLayout root. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order and returns a binding only when all six exist. The first
 * absent id stops the lookups and is reported by resource name in a NullPointerException, so later
 * ids are not checked.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;

public final class MapItemPlaceRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgFirst;

  @NonNull
  public final AppCompatImageView imgSelf;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvRank;

  @NonNull
  public final UTTextView tvVisitNum;

  private MapItemPlaceRankBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView imgAvatar, @NonNull AppCompatImageView imgFirst,
      @NonNull AppCompatImageView imgSelf, @NonNull UTTextView tvName, @NonNull UTTextView tvRank,
      @NonNull UTTextView tvVisitNum) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgFirst = imgFirst;
    this.imgSelf = imgSelf;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvVisitNum = tvVisitNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapItemPlaceRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemPlaceRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, so a true value with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.map_item_place_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapItemPlaceRankBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each lookup assigns id first; if it returns null, break skips the remaining lookups and the
    // constructor, leaving id set to the failing view.
    missingId: {
      id = R.id.img_avatar;
      AvatarImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_first;
      AppCompatImageView imgFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.img_self;
      AppCompatImageView imgSelf = ViewBindings.findChildViewById(rootView, id);
      if (imgSelf == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      UTTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_visit_num;
      UTTextView tvVisitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type throws ClassCastException here.
      return new MapItemPlaceRankBinding((LinearLayout) rootView, imgAvatar, imgFirst, imgSelf,
          tvName, tvRank, tvVisitNum);
    }
    // Only reached via break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
