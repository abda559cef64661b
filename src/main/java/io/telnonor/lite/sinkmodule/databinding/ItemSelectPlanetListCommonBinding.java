/*
 * Binds the item_select_planet_list_common layout, a ConstraintLayout holding a cover image, a
 * selection image and a name text view. Callers inflate it through either inflate overload, or
 * bind an existing root. bind looks up the three views in that order and builds the binding only
 * if all are present; the first missing one is named in a NullPointerException. The binding then
 * keeps the root and the three views for direct access.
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
import io.cybezo.utwidget.UTTextView;

public final class ItemSelectPlanetListCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final UTTextView tvName;

  private ItemSelectPlanetListCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivSelect,
      @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPlanetListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPlanetListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only lends layout params; attachToParent
    // true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_select_planet_list_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPlanetListCommonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out here, leaving id at the failed resource for the
    // message built after the block.
    missingId: {
      // The layout ids use underscores (iv_cover, iv_select, tv_name) while the fields use camel
      // case; renaming an id in the layout means updating the matching reference here.
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The three views are non-null at this point, so the @NonNull fields hold; the cast also
      // needs the root to be a ConstraintLayout.
      return new ItemSelectPlanetListCommonBinding((ConstraintLayout) rootView, ivCover, ivSelect,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
