/*
 * Binds the item_select_planet_lable_last_layout layout, whose root is itself an
 * AppCompatImageView with no child views to find. The binding only holds and returns that root.
 * Both inflate overloads inflate the layout, optionally attach it, and wrap the result through
 * bind.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.sinkmodule.R;

public final class ItemSelectPlanetLableLastLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private ItemSelectPlanetLableLastLayoutBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPlanetLableLastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPlanetLableLastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.item_select_planet_lable_last_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPlanetLableLastLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only error this method checks, and it is reported
    // by the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be an AppCompatImageView; any other view type fails this cast with
    // ClassCastException.
    return new ItemSelectPlanetLableLastLayoutBinding((AppCompatImageView) rootView);
  }
}
