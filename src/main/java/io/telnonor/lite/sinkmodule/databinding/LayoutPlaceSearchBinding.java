/*
 * Binds the two child views of the place search layout, an EditWithDelView and an ImageView, to
 * typed fields. inflate requires a parent, adds the layout's views into it and binds with the
 * parent as root. bind checks the edit view first and then the image, and returns a binding only
 * when both exist; otherwise it throws with the name of the missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.footsetp.widget.EditWithDelView;

public final class LayoutPlaceSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditWithDelView edPlaceSearch;

  @NonNull
  public final ImageView imgOperate;

  private LayoutPlaceSearchBinding(@NonNull View rootView,
      @NonNull EditWithDelView edPlaceSearch, @NonNull ImageView imgOperate) {
    this.rootView = rootView;
    this.edPlaceSearch = edPlaceSearch;
    this.imgOperate = imgOperate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent throws before inflation, because the views are added straight into parent and
   * parent then serves as the binding's root.
   */
  @NonNull
  public static LayoutPlaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_place_search, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPlaceSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ed_place_search;
      EditWithDelView edPlaceSearch = ViewBindings.findChildViewById(rootView, id);
      if (edPlaceSearch == null) {
        break missingId;
      }

      id = R.id.img_operate;
      ImageView imgOperate = ViewBindings.findChildViewById(rootView, id);
      if (imgOperate == null) {
        break missingId;
      }

      return new LayoutPlaceSearchBinding((View) rootView, edPlaceSearch, imgOperate);
    }
    // id still holds the identifier of the lookup that failed. If neither child exists, it is
    // ed_place_search, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
