/*
 * Binds a skeleton layout that is inflated directly into a caller's parent, exposing two
 * LinearLayoutCompat children. Unlike the other bindings here, inflate adds the layout's views to
 * the given parent and then binds the parent itself. The root is therefore a plain View supplied
 * by the caller, not a view created by the inflater.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class ViewPlaceSkeletonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat llH;

  @NonNull
  public final LinearLayoutCompat llV;

  private ViewPlaceSkeletonBinding(@NonNull View rootView, @NonNull LinearLayoutCompat llH,
      @NonNull LinearLayoutCompat llV) {
    this.rootView = rootView;
    this.llH = llH;
    this.llV = llV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check raises a NullPointerException named "parent" before inflation, since the
    // layout can only be placed into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the lookups in bind search parent, which
    // then serves as the root.
    inflater.inflate(R.layout.view_place_skeleton, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlaceSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.ll_h;
      LinearLayoutCompat llH = ViewBindings.findChildViewById(rootView, id);
      if (llH == null) {
        break missingId;
      }

      id = R.id.ll_v;
      LinearLayoutCompat llV = ViewBindings.findChildViewById(rootView, id);
      if (llV == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as long as both ids are found
      // beneath it.
      return new ViewPlaceSkeletonBinding(rootView, llH, llV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
