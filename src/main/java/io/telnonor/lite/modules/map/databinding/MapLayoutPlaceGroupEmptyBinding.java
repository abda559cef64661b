/*
 * Binds the single button of the map_layout_place_group_empty layout, whose root is a
 * LinearLayout. inflate builds the tree and attaches it to a parent only when asked. bind checks
 * that btn_group_create exists before wrapping the root; if it is missing, bind throws a
 * NullPointerException naming that id.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;

public final class MapLayoutPlaceGroupEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTButton btnGroupCreate;

  private MapLayoutPlaceGroupEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull UTButton btnGroupCreate) {
    this.rootView = rootView;
    this.btnGroupCreate = btnGroupCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutPlaceGroupEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutPlaceGroupEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated LinearLayout rather than parent; any
    // attaching happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.map_layout_place_group_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutPlaceGroupEmptyBinding bind(@NonNull View rootView) {
    // With a single lookup, btn_group_create is the only id the exception below can ever name.
    int id;
    missingId: {
      id = R.id.btn_group_create;
      UTButton btnGroupCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupCreate == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type passed to bind throws
      // ClassCastException here.
      return new MapLayoutPlaceGroupEmptyBinding((LinearLayout) rootView, btnGroupCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
