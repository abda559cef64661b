/*
 * Binds the map_layout_th_guide_tab layout, a ConstraintLayout with two image views and one plain
 * view. The inflate overloads produce the root and hand it to bind, which resolves the three
 * children by id before building the binding. A missing child stops binding with an exception that
 * names the id.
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

public final class MapLayoutThGuideTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgTabIndicator;

  @NonNull
  public final AppCompatImageView imgTabText;

  @NonNull
  public final View vCenter;

  private MapLayoutThGuideTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgTabIndicator, @NonNull AppCompatImageView imgTabText,
      @NonNull View vCenter) {
    this.rootView = rootView;
    this.imgTabIndicator = imgTabIndicator;
    this.imgTabText = imgTabText;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutThGuideTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutThGuideTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root comes back; parent, when present, only shapes its
    // layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_layout_th_guide_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutThGuideTabBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out here, and id keeps the last id tried so the
    // message can name it.
    missingId: {
      id = R.id.img_tab_indicator;
      // findChildViewById is generic, so this assignment also casts; a view of another type under
      // this id throws ClassCastException.
      AppCompatImageView imgTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgTabIndicator == null) {
        break missingId;
      }

      id = R.id.img_tab_text;
      AppCompatImageView imgTabText = ViewBindings.findChildViewById(rootView, id);
      if (imgTabText == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      return new MapLayoutThGuideTabBinding((ConstraintLayout) rootView, imgTabIndicator,
          imgTabText, vCenter);
    }
    // For example, if img_tab_indicator is present but img_tab_text is missing, id is
    // R.id.img_tab_text and v_center is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
