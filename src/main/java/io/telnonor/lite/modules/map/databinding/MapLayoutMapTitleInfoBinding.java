/*
 * Inflates the map_layout_map_title_info layout into a caller-supplied container and binds the one
 * text view and five ViewStub placeholders found there. The container passed to inflate becomes
 * the binding's root. bind throws a NullPointerException naming the first of the six ids it cannot
 * find.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutMapTitleInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UTTextView tvWelcome;

  /**
   * Each ViewStub field keeps the stub object itself. An inflated stub removes itself from the
   * view tree while the field still points at it, so the shown view is the one ViewStub.inflate
   * returns.
   */
  @NonNull
  public final ViewStub vsAddressAndWeather;

  @NonNull
  public final ViewStub vsAskAndWeather;

  @NonNull
  public final ViewStub vsMainNormal;

  @NonNull
  public final ViewStub vsPlaceAddressAndWeather;

  @NonNull
  public final ViewStub vsPlanetNormal;

  private MapLayoutMapTitleInfoBinding(@NonNull View rootView, @NonNull UTTextView tvWelcome,
      @NonNull ViewStub vsAddressAndWeather, @NonNull ViewStub vsAskAndWeather,
      @NonNull ViewStub vsMainNormal, @NonNull ViewStub vsPlaceAddressAndWeather,
      @NonNull ViewStub vsPlanetNormal) {
    this.rootView = rootView;
    this.tvWelcome = tvWelcome;
    this.vsAddressAndWeather = vsAddressAndWeather;
    this.vsAskAndWeather = vsAskAndWeather;
    this.vsMainNormal = vsMainNormal;
    this.vsPlaceAddressAndWeather = vsPlaceAddressAndWeather;
    this.vsPlanetNormal = vsPlanetNormal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutMapTitleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at run time, so a null parent is rejected explicitly before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the layout's views to parent, and bind
    // then searches parent for them.
    inflater.inflate(R.layout.map_layout_map_title_info, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutMapTitleInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.tv_welcome;
      UTTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.vs_address_and_weather;
      ViewStub vsAddressAndWeather = ViewBindings.findChildViewById(rootView, id);
      if (vsAddressAndWeather == null) {
        break missingId;
      }

      id = R.id.vs_ask_and_weather;
      ViewStub vsAskAndWeather = ViewBindings.findChildViewById(rootView, id);
      if (vsAskAndWeather == null) {
        break missingId;
      }

      id = R.id.vs_main_normal;
      ViewStub vsMainNormal = ViewBindings.findChildViewById(rootView, id);
      if (vsMainNormal == null) {
        break missingId;
      }

      id = R.id.vs_place_address_and_weather;
      ViewStub vsPlaceAddressAndWeather = ViewBindings.findChildViewById(rootView, id);
      if (vsPlaceAddressAndWeather == null) {
        break missingId;
      }

      id = R.id.vs_planet_normal;
      ViewStub vsPlanetNormal = ViewBindings.findChildViewById(rootView, id);
      if (vsPlanetNormal == null) {
        break missingId;
      }

      // rootView is kept as passed, so no cast can fail here.
      return new MapLayoutMapTitleInfoBinding(rootView, tvWelcome, vsAddressAndWeather,
          vsAskAndWeather, vsMainNormal, vsPlaceAddressAndWeather, vsPlanetNormal);
    }
    // For example, if tv_welcome and vs_address_and_weather are found but vs_ask_and_weather is
    // not, the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
