/*
 * View binding for item_planet_collection: a FrameLayout root wrapping one required
 * PlanetContentView. inflate creates the tree, adds it to parent only when asked, and calls bind.
 * bind looks up the PlanetContentView among the root's children and throws NullPointerException
 * with the id's resource name if it is missing.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.planet.PlanetContentView;

public final class ItemPlanetCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlanetContentView planetContentView;

  private ItemPlanetCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull PlanetContentView planetContentView) {
    this.rootView = rootView;
    this.planetContentView = planetContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanetCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanetCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only shapes layout params; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_planet_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanetCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a break always means R.id.planetContentView was not found.
      id = R.id.planetContentView;
      // The result is typed by the assignment; a view with this id of another class would fail
      // with ClassCastException rather than hit the null check.
      PlanetContentView planetContentView = ViewBindings.findChildViewById(rootView, id);
      if (planetContentView == null) {
        break missingId;
      }

      // Reached only when the view was found; a non-FrameLayout root still throws on this cast.
      return new ItemPlanetCollectionBinding((FrameLayout) rootView, planetContentView);
    }
    // The message names the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
