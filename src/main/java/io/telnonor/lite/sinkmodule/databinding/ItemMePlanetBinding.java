/*
 * Gives typed access to the views of the planet item layout: a FrameLayout root with two
 * AppCompatImageViews, two nested FrameLayouts, a PlanetStackView and two UTTextViews. The inflate
 * overloads inflate the layout and call bind, and bind finds each of the seven children by id and
 * throws on the first one absent. The root itself is kept only in the private rootView field and
 * returned by getRoot.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.planet.PlanetStackView;
import io.cybezo.utwidget.UTTextView;

/**
 * Class for accessing views by id from item_me_planet.xml
 */
public final class ItemMePlanetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgBadge;

  @NonNull
  public final AppCompatImageView imgPlanet;

  /**
   * Found by id among the root's descendants, unlike the root, which is kept only in rootView.
   */
  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final PlanetStackView planetStackView;

  @NonNull
  public final UTTextView tvHot;

  @NonNull
  public final UTTextView tvName;

  private ItemMePlanetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgBadge, @NonNull AppCompatImageView imgPlanet,
      @NonNull FrameLayout itemView, @NonNull FrameLayout placeholder,
      @NonNull PlanetStackView planetStackView, @NonNull UTTextView tvHot,
      @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.imgBadge = imgBadge;
    this.imgPlanet = imgPlanet;
    this.itemView = itemView;
    this.placeholder = placeholder;
    this.planetStackView = planetStackView;
    this.tvHot = tvHot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMePlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams; the view is attached by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_me_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMePlanetBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the view that was not found.
    int id;
    missingId: {
      // Seven lookups run in field order, imgBadge through tvName, and stop at the first miss; if
      // tvHot and tvName are both absent, only tvHot is reported.
      id = R.id.imgBadge;
      AppCompatImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.imgPlanet;
      AppCompatImageView imgPlanet = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanet == null) {
        break missingId;
      }

      id = R.id.itemView;
      FrameLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.planetStackView;
      PlanetStackView planetStackView = ViewBindings.findChildViewById(rootView, id);
      if (planetStackView == null) {
        break missingId;
      }

      id = R.id.tvHot;
      UTTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException before a
      // binding is built.
      return new ItemMePlanetBinding((FrameLayout) rootView, imgBadge, imgPlanet, itemView,
          placeholder, planetStackView, tvHot, tvName);
    }
    // getResourceName turns the missing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
