/*
 * Binds the map_layout_th_integral_guide_info_top layout, a ConstraintLayout whose six referenced
 * children are two plain views, one AppCompatImageView, two SquareImageViews and one UTTextView.
 * The inflate overloads return the layout root, which bind searches by id in field order. The
 * binding is built only when every child is found; otherwise an exception names the first id that
 * is missing. Its fields and lookup order match the info-down binding one for one, so code can
 * treat the two the same way.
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
import io.telnonor.lite.view.SquareImageView;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutThIntegralGuideInfoTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View iconLineRight;

  @NonNull
  public final AppCompatImageView imgGuideNext;

  @NonNull
  public final SquareImageView imgIcon;

  @NonNull
  public final View textLineLeft;

  @NonNull
  public final SquareImageView textLineTop;

  @NonNull
  public final UTTextView tvGuideTips;

  private MapLayoutThIntegralGuideInfoTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull View iconLineRight, @NonNull AppCompatImageView imgGuideNext,
      @NonNull SquareImageView imgIcon, @NonNull View textLineLeft,
      @NonNull SquareImageView textLineTop, @NonNull UTTextView tvGuideTips) {
    this.rootView = rootView;
    this.iconLineRight = iconLineRight;
    this.imgGuideNext = imgGuideNext;
    this.imgIcon = imgIcon;
    this.textLineLeft = textLineLeft;
    this.textLineTop = textLineTop;
    this.tvGuideTips = tvGuideTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutThIntegralGuideInfoTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutThIntegralGuideInfoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; parent, if any, only supplies
    // layout parameters. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.map_layout_th_integral_guide_info_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutThIntegralGuideInfoTopBinding bind(@NonNull View rootView) {
    int id;
    // A null at any lookup breaks out of this labeled block with id left at that lookup's id.
    missingId: {
      id = R.id.icon_line_right;
      View iconLineRight = ViewBindings.findChildViewById(rootView, id);
      if (iconLineRight == null) {
        break missingId;
      }

      id = R.id.img_guide_next;
      AppCompatImageView imgGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideNext == null) {
        break missingId;
      }

      id = R.id.img_icon;
      // The generic lookup casts on assignment, so a view under img_icon that is not a
      // SquareImageView throws ClassCastException rather than returning null.
      SquareImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.text_line_left;
      View textLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLineLeft == null) {
        break missingId;
      }

      id = R.id.text_line_top;
      SquareImageView textLineTop = ViewBindings.findChildViewById(rootView, id);
      if (textLineTop == null) {
        break missingId;
      }

      id = R.id.tv_guide_tips;
      UTTextView tvGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTips == null) {
        break missingId;
      }

      // Runs only after all six views are found; a root that is not a ConstraintLayout fails the
      // cast here.
      return new MapLayoutThIntegralGuideInfoTopBinding((ConstraintLayout) rootView, iconLineRight,
          imgGuideNext, imgIcon, textLineLeft, textLineTop, tvGuideTips);
    }
    // For example, if icon_line_right is missing, the very first lookup fails, id is
    // R.id.icon_line_right, and none of the other five ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
