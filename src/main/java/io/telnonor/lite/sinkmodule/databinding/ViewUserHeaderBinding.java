package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.ui.mine.planet.PlanetLayout;
import io.cybezo.ui.mine.view.SkeletonView;
import io.cybezo.ui.mine.view.WorldCardBanner;
import io.telnonor.lite.sinkmodule.R;

public final class ViewUserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlanetLayout lytPlanet;

  @NonNull
  public final SkeletonView skeFootMap;

  @NonNull
  public final WorldCardBanner worldCardBanner;

  private ViewUserHeaderBinding(@NonNull LinearLayout rootView, @NonNull PlanetLayout lytPlanet, @NonNull SkeletonView skeFootMap, @NonNull WorldCardBanner worldCardBanner) {
    this.rootView = rootView;
    this.lytPlanet = lytPlanet;
    this.skeFootMap = skeFootMap;
    this.worldCardBanner = worldCardBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.lytPlanet;
      PlanetLayout lytPlanet = ViewBindings.findChildViewById(rootView, id);
      if (lytPlanet == null) {
        break missingId;
      }

      id = R.id.skeFootMap;
      SkeletonView skeFootMap = ViewBindings.findChildViewById(rootView, id);
      if (skeFootMap == null) {
        break missingId;
      }

      id = R.id.worldCardBanner;
      WorldCardBanner worldCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (worldCardBanner == null) {
        break missingId;
      }

      return new ViewUserHeaderBinding((LinearLayout) rootView, lytPlanet, skeFootMap, worldCardBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
