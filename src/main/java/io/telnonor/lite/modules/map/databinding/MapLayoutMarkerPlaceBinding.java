/*
 * Holds the views of the R.layout.map_layout_marker_place tree: a RelativeLayout root and three
 * children, the icon, the text view and the view bound as vBg. inflate builds the tree and
 * forwards its root to bind. bind resolves each child by ID and either returns a complete binding
 * or throws naming the first ID it could not find. The fields are final and set once in the
 * private constructor, so a binding always refers to the same views it was built with.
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

public final class MapLayoutMarkerPlaceBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; bind guarantees it is a RelativeLayout by casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vBg;

  private MapLayoutMarkerPlaceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull TextView tvNum, @NonNull View vBg) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvNum = tvNum;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutMarkerPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutMarkerPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; attaching separately
    // via addView still honours attachToParent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.map_layout_marker_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutMarkerPlaceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run img_icon, tv_num, v_bg; any null breaks out at once, leaving id on the missing
    // ID.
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

      // Only reached when all three lookups succeeded; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new MapLayoutMarkerPlaceBinding((RelativeLayout) rootView, imgIcon, tvNum, vBg);
    }
    // id is the ID whose lookup failed; its resource name makes the NullPointerException message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
