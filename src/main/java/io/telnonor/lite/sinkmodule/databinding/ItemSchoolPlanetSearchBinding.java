/*
 * Binds the item_school_planet_search layout, a ConstraintLayout root with an image and two text
 * views, to typed final fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind resolves each child by a snake_case resource id and throws a NullPointerException
 * naming the first id it cannot find. Field names differ from the ids they come from, so renaming
 * an id in the layout requires changing the lookup here as well.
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

public final class ItemSchoolPlanetSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvSearchName;

  private ItemSchoolPlanetSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSelect, @NonNull UTTextView tvName,
      @NonNull UTTextView tvSearchName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvSearchName = tvSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolPlanetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolPlanetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_school_planet_search, parent, false);
    // Requesting attach needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolPlanetSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivSelect, tvName, tvSearchName; for instance, a missing
    // tv_search_name exits the block with id equal to R.id.tv_search_name.
    missingId: {
      // The id is iv_select, not ivSelect; only the field name uses camel case.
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

      id = R.id.tv_search_name;
      UTTextView tvSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemSchoolPlanetSearchBinding((ConstraintLayout) rootView, ivSelect, tvName,
          tvSearchName);
    }
    // The exception text carries the readable resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
