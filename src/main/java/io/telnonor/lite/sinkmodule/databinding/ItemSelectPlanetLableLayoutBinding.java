/*
 * Binds the item_select_planet_lable_layout layout, a ConstraintLayout root holding a background
 * view and a text view. The root is exposed twice: privately through getRoot, and publicly as the
 * rootView field, which holds the same object. bind checks bg_view first and then tvView; the root
 * needs no lookup, and a missing child ends in a NullPointerException naming its id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemSelectPlanetLableLayoutBinding implements ViewBinding {
  /**
   * Holds the layout root returned by getRoot; it is named rootLayout because the public rootView
   * field is also in use.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View bgView;

  /**
   * Refers to the same ConstraintLayout as rootLayout, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UTTextView tvView;

  private ItemSelectPlanetLableLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bgView, @NonNull ConstraintLayout rootView, @NonNull UTTextView tvView) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.rootView = rootView;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSelectPlanetLableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPlanetLableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the addView call below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_planet_lable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPlanetLableLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // The root is not found by id, because the root itself is the view; this cast is why
      // rootView2 cannot be missing, though a root of another type throws ClassCastException here.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvView;
      UTTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The root is passed twice, once cast again and once as rootView2, filling both rootLayout
      // and rootView with the same object.
      return new ItemSelectPlanetLableLayoutBinding((ConstraintLayout) rootView, bgView, rootView2,
          tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
