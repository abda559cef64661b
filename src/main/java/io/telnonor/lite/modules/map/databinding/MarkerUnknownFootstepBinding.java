/*
 * Binds the marker_unknown_footstep layout to five required child views plus its ConstraintLayout
 * root. The inflate overloads build the view tree and pass its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind checks each child in ID order and constructs the
 * binding only when all five are present; otherwise it throws a NullPointerException naming the
 * first ID it could not find.
 */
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

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MarkerUnknownFootstepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  @NonNull
  public final ConstraintLayout placeInLayout;

  @NonNull
  public final AppCompatImageView placeIv;

  @NonNull
  public final ConstraintLayout placeLayout;

  @NonNull
  public final UTTextView timeTv;

  /**
   * Private, so every instance comes from bind with all five views already confirmed non-null.
   */
  private MarkerUnknownFootstepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView markerSmallIv, @NonNull ConstraintLayout placeInLayout,
      @NonNull AppCompatImageView placeIv, @NonNull ConstraintLayout placeLayout,
      @NonNull UTTextView timeTv) {
    this.rootView = rootView;
    this.markerSmallIv = markerSmallIv;
    this.placeInLayout = placeInLayout;
    this.placeIv = placeIv;
    this.placeLayout = placeLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerUnknownFootstepBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, and its layout parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerUnknownFootstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's root for bind rather than the
    // parent; attaching is handled below.
    View root = inflater.inflate(R.layout.marker_unknown_footstep, parent, false);
    // Passing attachToParent as true with a null parent would call addView on null, so a parent is
    // required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerUnknownFootstepBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.marker_small_iv;
      // The generic lookup result is cast on assignment, so a marker_small_iv view that is not an
      // AppCompatImageView throws ClassCastException rather than breaking out of the block.
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      id = R.id.place_in_layout;
      ConstraintLayout placeInLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeInLayout == null) {
        break missingId;
      }

      id = R.id.place_iv;
      AppCompatImageView placeIv = ViewBindings.findChildViewById(rootView, id);
      if (placeIv == null) {
        break missingId;
      }

      id = R.id.place_layout;
      // placeLayout and placeInLayout are both ConstraintLayouts but are looked up by separate
      // IDs.
      ConstraintLayout placeLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      UTTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Runs only after all five lookups have succeeded; the root cast to ConstraintLayout can
      // still fail at this point.
      return new MarkerUnknownFootstepBinding((ConstraintLayout) rootView, markerSmallIv,
          placeInLayout, placeIv, placeLayout, timeTv);
    }
    // The failing ID is turned into its "package:id/name" form. With place_iv and time_tv both
    // missing, place_iv is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
