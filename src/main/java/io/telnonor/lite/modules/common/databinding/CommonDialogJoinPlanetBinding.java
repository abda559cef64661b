/*
 * Holds the views of the common_dialog_join_planet layout: a FrameLayout root containing eight
 * required children (two text views, a button, an icon, two containers and three more text views).
 * The inflate overloads create the view without attaching it, add it to the parent only on
 * request, and delegate to bind. bind resolves the children one at a time with
 * ViewBindings.findChildViewById and builds the holder only when all of them are found; otherwise
 * it throws an exception naming the first missing id.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class CommonDialogJoinPlanetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView btnCancel;

  @NonNull
  public final UTButton btnJoinOrEnter;

  @NonNull
  public final ImageView imgPlanetIcon;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContentInfo;

  @NonNull
  public final UTTextView tvPlanetEnterTips;

  @NonNull
  public final UTTextView tvPlanetIntro;

  @NonNull
  public final UTTextView tvPlanetName;

  /**
   * The constructor only stores the references; bind has already guaranteed that every argument is
   * non-null.
   */
  private CommonDialogJoinPlanetBinding(@NonNull FrameLayout rootView, @NonNull UTTextView btnCancel,
      @NonNull UTButton btnJoinOrEnter, @NonNull ImageView imgPlanetIcon,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutContentInfo,
      @NonNull UTTextView tvPlanetEnterTips, @NonNull UTTextView tvPlanetIntro,
      @NonNull UTTextView tvPlanetName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnJoinOrEnter = btnJoinOrEnter;
    this.imgPlanetIcon = imgPlanetIcon;
    this.layoutContent = layoutContent;
    this.layoutContentInfo = layoutContentInfo;
    this.tvPlanetEnterTips = tvPlanetEnterTips;
    this.tvPlanetIntro = tvPlanetIntro;
    this.tvPlanetName = tvPlanetName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogJoinPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogJoinPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the inflated root
    // as the returned view rather than the parent.
    View root = inflater.inflate(R.layout.common_dialog_join_planet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogJoinPlanetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, each first assigning its id to the shared variable; a
    // break therefore reports the earliest missing view. For example, if btn_cancel and
    // btn_join_or_enter exist but img_planet_icon does not, bind stops at the third lookup and the
    // exception names img_planet_icon.
    missingId: {
      id = R.id.btn_cancel;
      UTTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_join_or_enter;
      UTButton btnJoinOrEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinOrEnter == null) {
        break missingId;
      }

      id = R.id.img_planet_icon;
      // findChildViewById returns the view cast to the declared type, so a view with this id but a
      // different class fails with ClassCastException rather than being reported as missing.
      ImageView imgPlanetIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanetIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_info;
      LinearLayout layoutContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentInfo == null) {
        break missingId;
      }

      id = R.id.tv_planet_enter_tips;
      UTTextView tvPlanetEnterTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetEnterTips == null) {
        break missingId;
      }

      id = R.id.tv_planet_intro;
      UTTextView tvPlanetIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetIntro == null) {
        break missingId;
      }

      id = R.id.tv_planet_name;
      UTTextView tvPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast assumes the layout's
      // top-level element is a FrameLayout.
      return new CommonDialogJoinPlanetBinding((FrameLayout) rootView, btnCancel, btnJoinOrEnter,
          imgPlanetIcon, layoutContent, layoutContentInfo, tvPlanetEnterTips, tvPlanetIntro,
          tvPlanetName);
    }
    // Runs only after a break, when id holds the first id that could not be found; getResourceName
    // turns it into the readable "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
