/*
 * Binds the map_layout_title_info_address_weather layout, a RelativeLayout root that holds a
 * WeatherLayout, a UTTextView and a plain TextView. The inflate overloads produce the root and
 * pass it to bind. The root itself also fills the layoutAddressAndWeather field, so that field and
 * getRoot return the same view. bind looks up the other three children by id and stops at the
 * first one that is missing.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.WeatherLayout;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutTitleInfoAddressWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutAddressAndWeather;

  @NonNull
  public final WeatherLayout layoutAddressWeather;

  @NonNull
  public final UTTextView tvAddressBig;

  @NonNull
  public final TextView tvAddressBigFake;

  private MapLayoutTitleInfoAddressWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAddressAndWeather,
      @NonNull WeatherLayout layoutAddressWeather, @NonNull UTTextView tvAddressBig,
      @NonNull TextView tvAddressBigFake) {
    this.rootView = rootView;
    this.layoutAddressAndWeather = layoutAddressAndWeather;
    this.layoutAddressWeather = layoutAddressWeather;
    this.tvAddressBig = tvAddressBig;
    this.tvAddressBigFake = tvAddressBigFake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutTitleInfoAddressWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutTitleInfoAddressWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the RelativeLayout root is returned; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.map_layout_title_info_address_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutTitleInfoAddressWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup for this field: the root is cast and reused, so a root that is not a
      // RelativeLayout throws ClassCastException before any child is checked.
      RelativeLayout layoutAddressAndWeather = (RelativeLayout) rootView;

      // id is first set here, so every break below leaves it pointing at a real child id.
      id = R.id.layout_address_weather;
      WeatherLayout layoutAddressWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressWeather == null) {
        break missingId;
      }

      id = R.id.tv_address_big;
      UTTextView tvAddressBig = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressBig == null) {
        break missingId;
      }

      id = R.id.tv_address_big_fake;
      TextView tvAddressBigFake = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressBigFake == null) {
        break missingId;
      }

      return new MapLayoutTitleInfoAddressWeatherBinding((RelativeLayout) rootView,
          layoutAddressAndWeather, layoutAddressWeather, tvAddressBig, tvAddressBigFake);
    }
    // For example, if layout_address_weather and tv_address_big are found but tv_address_big_fake
    // is not, id is R.id.tv_address_big_fake and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
