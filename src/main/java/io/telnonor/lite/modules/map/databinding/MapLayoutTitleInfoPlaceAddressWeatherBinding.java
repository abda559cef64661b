/*
 * Holds direct references to the views of the map_layout_title_info_place_address_weather layout,
 * built by bind either from a tree one of the inflate overloads has just created or from one the
 * caller already has. bind looks up five IDs under the root in a fixed order, uses the
 * LinearLayout root itself as layoutPlaceAddressAndWeather, and stops at the first ID it cannot
 * find by throwing a NullPointerException that names it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.WeatherLayout;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutTitleInfoPlaceAddressWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgPlaceIcon;

  /**
   * Same object as rootView: bind takes it from the cast root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout layoutPlaceAddressAndWeather;

  @NonNull
  public final WeatherLayout layoutPlaceAddressWeather;

  @NonNull
  public final LinearLayout layoutPlaceInfo;

  @NonNull
  public final UTTextView tvPlaceAddress;

  @NonNull
  public final UTTextView tvPlaceName;

  private MapLayoutTitleInfoPlaceAddressWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgPlaceIcon,
      @NonNull LinearLayout layoutPlaceAddressAndWeather,
      @NonNull WeatherLayout layoutPlaceAddressWeather, @NonNull LinearLayout layoutPlaceInfo,
      @NonNull UTTextView tvPlaceAddress, @NonNull UTTextView tvPlaceName) {
    this.rootView = rootView;
    this.imgPlaceIcon = imgPlaceIcon;
    this.layoutPlaceAddressAndWeather = layoutPlaceAddressAndWeather;
    this.layoutPlaceAddressWeather = layoutPlaceAddressWeather;
    this.layoutPlaceInfo = layoutPlaceInfo;
    this.tvPlaceAddress = tvPlaceAddress;
    this.tvPlaceName = tvPlaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutTitleInfoPlaceAddressWeatherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutTitleInfoPlaceAddressWeatherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams for the root here; the addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.map_layout_title_info_place_address_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutTitleInfoPlaceAddressWeatherBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.img_place_icon;
      // The found view is cast to the declared type, so a view of another class carrying
      // img_place_icon fails here with ClassCastException rather than at the null check.
      AppCompatImageView imgPlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceIcon == null) {
        break missingId;
      }

      LinearLayout layoutPlaceAddressAndWeather = (LinearLayout) rootView;

      id = R.id.layout_place_address_weather;
      WeatherLayout layoutPlaceAddressWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceAddressWeather == null) {
        break missingId;
      }

      id = R.id.layout_place_info;
      LinearLayout layoutPlaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceInfo == null) {
        break missingId;
      }

      id = R.id.tv_place_address;
      UTTextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceAddress == null) {
        break missingId;
      }

      id = R.id.tv_place_name;
      UTTextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      return new MapLayoutTitleInfoPlaceAddressWeatherBinding((LinearLayout) rootView, imgPlaceIcon,
          layoutPlaceAddressAndWeather, layoutPlaceAddressWeather, layoutPlaceInfo, tvPlaceAddress,
          tvPlaceName);
    }
    // If imgPlaceIcon is found but layout_place_address_weather is absent, id still holds
    // R.id.layout_place_address_weather, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
