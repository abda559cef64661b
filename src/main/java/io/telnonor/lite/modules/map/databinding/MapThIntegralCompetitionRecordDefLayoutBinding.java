/*
 * Binds the two views of the map_th_integral_competition_record_def_layout layout, an image and a
 * text view, to typed fields. inflate creates the layout without attaching it and then calls bind.
 * bind finds imageView and then tv1 under the given root. It returns a binding only if both exist,
 * and otherwise reports the first missing ID in a NullPointerException.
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

public final class MapThIntegralCompetitionRecordDefLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView tv1;

  private MapThIntegralCompetitionRecordDefLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull UTTextView tv1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapThIntegralCompetitionRecordDefLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapThIntegralCompetitionRecordDefLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to the parent only after inflation. A null parent is valid only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.map_th_integral_competition_record_def_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapThIntegralCompetitionRecordDefLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order, so when both views are missing the error names imageView
      // and not tv1.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv1;
      UTTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails here even
      // when both children were found.
      return new MapThIntegralCompetitionRecordDefLayoutBinding((ConstraintLayout) rootView,
          imageView, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
