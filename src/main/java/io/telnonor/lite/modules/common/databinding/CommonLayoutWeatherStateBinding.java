/*
 * Binds the weather-state layout: a LinearLayout root containing a nested LinearLayout, a time
 * text, a weather icon and a weather text. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks up the four children by their snake_case ids and wraps them, or throws
 * with the name of the first missing id.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class CommonLayoutWeatherStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout separate from the root, found through the id time_layout.
   */
  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final UTTextView timeTv;

  @NonNull
  public final AppCompatImageView weatherIv;

  @NonNull
  public final UTTextView weatherTv;

  private CommonLayoutWeatherStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timeLayout, @NonNull UTTextView timeTv,
      @NonNull AppCompatImageView weatherIv, @NonNull UTTextView weatherTv) {
    this.rootView = rootView;
    this.timeLayout = timeLayout;
    this.timeTv = timeTv;
    this.weatherIv = weatherIv;
    this.weatherTv = weatherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutWeatherStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated against parent only for layout parameters; it is added to parent only
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static CommonLayoutWeatherStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_weather_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutWeatherStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This layout's ids use snake_case (time_layout) while the fields use camelCase; renaming an
      // id in the XML changes which R.id constant must be referenced here.
      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      UTTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.weather_iv;
      AppCompatImageView weatherIv = ViewBindings.findChildViewById(rootView, id);
      if (weatherIv == null) {
        break missingId;
      }

      id = R.id.weather_tv;
      UTTextView weatherTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new CommonLayoutWeatherStateBinding((LinearLayout) rootView, timeLayout, timeTv,
          weatherIv, weatherTv);
    }
    // Reached only through a break, so id is the one lookup that returned null, e.g. weather_iv
    // when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
