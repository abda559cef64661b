/*
 * Binds a places card layout rooted in a FrameLayout, giving typed access to an inner card frame,
 * a mark image and three text views. The inflate overloads inflate the layout detached, attach it
 * to the parent on request and hand it to bind. bind resolves the five children in order and
 * throws, naming the first absent id, so a returned binding holds only non-null views.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewPlacesCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cardView is a child found by R.id.cardView and is a different object from rootView, even
   * though both are FrameLayout.
   */
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final AppCompatImageView imgMark;

  @NonNull
  public final UTTextView tvNewLocations;

  @NonNull
  public final UTTextView tvPlaces;

  @NonNull
  public final UTTextView tvTime;

  private ViewPlacesCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView,
      @NonNull AppCompatImageView imgMark, @NonNull UTTextView tvNewLocations,
      @NonNull UTTextView tvPlaces, @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgMark = imgMark;
    this.tvNewLocations = tvNewLocations;
    this.tvPlaces = tvPlaces;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlacesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlacesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still shapes the layout params, and
    // addView attaches only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_places_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlacesCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with id still set.
    // For instance, a missing tvPlaces leaves id as R.id.tvPlaces, and tvTime is never searched.
    missingId: {
      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgMark;
      AppCompatImageView imgMark = ViewBindings.findChildViewById(rootView, id);
      if (imgMark == null) {
        break missingId;
      }

      id = R.id.tvNewLocations;
      UTTextView tvNewLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLocations == null) {
        break missingId;
      }

      id = R.id.tvPlaces;
      UTTextView tvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaces == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The FrameLayout cast on the root happens last, after every child has been found.
      return new ViewPlacesCardBinding((FrameLayout) rootView, cardView, imgMark, tvNewLocations,
          tvPlaces, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
