/*
 * Binds a ConstraintLayout root with three required children: a UTButton, an AppCompatImageView
 * and a UTTextView. inflate creates the view tree unattached, optionally adds it to a parent, then
 * hands it to bind. bind looks up the children in order and throws naming the first one that is
 * absent. A binding therefore always has the root and all three fields set.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class LayoutPlanetJoinedEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTButton btnEmpty;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final UTTextView tvEmpty;

  private LayoutPlanetJoinedEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTButton btnEmpty, @NonNull AppCompatImageView ivCover,
      @NonNull UTTextView tvEmpty) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.ivCover = ivCover;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanetJoinedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no parent and no layout
    // parameters are generated from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanetJoinedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the view is added only once,
    // by the addView call below. A true flag with a null parent throws at that call.
    View root = inflater.inflate(R.layout.layout_planet_joined_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanetJoinedEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btn_empty;
      UTButton btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      UTTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three children were found.
      return new LayoutPlanetJoinedEmptyBinding((ConstraintLayout) rootView, btnEmpty, ivCover,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
