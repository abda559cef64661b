/*
 * Wraps a marker layout whose root is a RelativeLayout and gives direct access to five of its
 * child views. An instance comes either from inflate, which builds the tree from
 * R.layout.map_layout_marker_now and passes it on, or from bind on a tree that already exists.
 * bind looks up every child by ID before the constructor runs, so a returned binding never holds a
 * null view.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class MapLayoutMarkerNowBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  private MapLayoutMarkerNowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull TextView tvNum, @NonNull View vBg,
      @NonNull View vBg1, @NonNull View vBg2) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvNum = tvNum;
    this.vBg = vBg;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutMarkerNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutMarkerNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The parent still supplies
    // layout params, and attaching is done by addView afterwards, so the inflated root, not the
    // parent, is what reaches bind. A true attachToParent needs a non-null parent, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.map_layout_marker_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutMarkerNowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // IDs are checked in the order img_icon, tv_num, v_bg, v_bg_1, v_bg_2. The first one not found
    // ends the search, so the exception names only that ID even when later ones are also absent.
    missingId: {
      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bg_1;
      View vBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.v_bg_2;
      View vBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vBg2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout. It comes after
      // every lookup, so a missing child is reported before a wrong root type.
      return new MapLayoutMarkerNowBinding((RelativeLayout) rootView, imgIcon, tvNum, vBg, vBg1,
          vBg2);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
