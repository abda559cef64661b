/*
 * Binds the map_layout_title_info_ask_weather layout, a LinearLayout root holding a WeatherLayout
 * and a TypeTextView. The root view also fills the layoutAskAndWeather field, so that field and
 * getRoot refer to one view. Both inflate methods end in bind, which looks up the two children by
 * id and fails if either is missing.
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
import io.telnonor.lite.view.WeatherLayout;
import io.cybezo.view.TypeTextView;

public final class MapLayoutTitleInfoAskWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAskAndWeather;

  @NonNull
  public final WeatherLayout layoutAskWeather;

  @NonNull
  public final TypeTextView tvAsk;

  private MapLayoutTitleInfoAskWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAskAndWeather, @NonNull WeatherLayout layoutAskWeather,
      @NonNull TypeTextView tvAsk) {
    this.rootView = rootView;
    this.layoutAskAndWeather = layoutAskAndWeather;
    this.layoutAskWeather = layoutAskWeather;
    this.tvAsk = tvAsk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutTitleInfoAskWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutTitleInfoAskWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the LinearLayout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.map_layout_title_info_ask_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutTitleInfoAskWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast here before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException first.
      LinearLayout layoutAskAndWeather = (LinearLayout) rootView;

      id = R.id.layout_ask_weather;
      WeatherLayout layoutAskWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutAskWeather == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TypeTextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      return new MapLayoutTitleInfoAskWeatherBinding((LinearLayout) rootView, layoutAskAndWeather,
          layoutAskWeather, tvAsk);
    }
    // For example, if layout_ask_weather is present but tv_ask is missing, id is R.id.tv_ask and
    // the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
