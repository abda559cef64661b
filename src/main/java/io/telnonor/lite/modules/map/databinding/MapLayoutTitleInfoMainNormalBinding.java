/*
 * Holds direct references to the views of the map_layout_title_info_main_normal layout, so callers
 * reach each view through a final field instead of repeated ID lookups. Either inflate overload
 * builds the view tree and passes it to bind, or a caller can pass bind a tree it inflated
 * elsewhere. bind looks up eight IDs under the root in a fixed order, uses the LinearLayout root
 * itself as layoutNormalAndState, and hands everything to the private constructor. If any listed
 * ID is absent, bind throws a NullPointerException naming that ID rather than returning a partly
 * filled binding.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.WeatherLayout;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutTitleInfoMainNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgNormalAnim;

  @NonNull
  public final View bgNormalTab0;

  @NonNull
  public final View bgNormalTab1;

  /**
   * Same object as rootView, because bind fills it from the cast root rather than from an ID
   * lookup, so it is never a child of the root.
   */
  @NonNull
  public final LinearLayout layoutNormalAndState;

  @NonNull
  public final RelativeLayout layoutNormalInfo;

  @NonNull
  public final WeatherLayout layoutNormalWeather;

  @NonNull
  public final UTTextView tvNormalAddressSmall;

  @NonNull
  public final UTTextView tvNormalTab0;

  @NonNull
  public final UTTextView tvNormalTab1;

  private MapLayoutTitleInfoMainNormalBinding(@NonNull LinearLayout rootView,
      @NonNull View bgNormalAnim, @NonNull View bgNormalTab0, @NonNull View bgNormalTab1,
      @NonNull LinearLayout layoutNormalAndState, @NonNull RelativeLayout layoutNormalInfo,
      @NonNull WeatherLayout layoutNormalWeather, @NonNull UTTextView tvNormalAddressSmall,
      @NonNull UTTextView tvNormalTab0, @NonNull UTTextView tvNormalTab1) {
    this.rootView = rootView;
    this.bgNormalAnim = bgNormalAnim;
    this.bgNormalTab0 = bgNormalTab0;
    this.bgNormalTab1 = bgNormalTab1;
    this.layoutNormalAndState = layoutNormalAndState;
    this.layoutNormalInfo = layoutNormalInfo;
    this.layoutNormalWeather = layoutNormalWeather;
    this.tvNormalAddressSmall = tvNormalAddressSmall;
    this.tvNormalTab0 = tvNormalTab0;
    this.tvNormalTab1 = tvNormalTab1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutTitleInfoMainNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from the root's
    // layout_ attributes, so a caller using this form supplies them when adding getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutTitleInfoMainNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams; the addView below
    // does the attaching, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.map_layout_title_info_main_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutTitleInfoMainNormalBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.bg_normal_anim;
      View bgNormalAnim = ViewBindings.findChildViewById(rootView, id);
      if (bgNormalAnim == null) {
        break missingId;
      }

      id = R.id.bg_normal_tab_0;
      View bgNormalTab0 = ViewBindings.findChildViewById(rootView, id);
      if (bgNormalTab0 == null) {
        break missingId;
      }

      id = R.id.bg_normal_tab_1;
      View bgNormalTab1 = ViewBindings.findChildViewById(rootView, id);
      if (bgNormalTab1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout layoutNormalAndState = (LinearLayout) rootView;

      id = R.id.layout_normal_info;
      RelativeLayout layoutNormalInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalInfo == null) {
        break missingId;
      }

      id = R.id.layout_normal_weather;
      WeatherLayout layoutNormalWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalWeather == null) {
        break missingId;
      }

      id = R.id.tv_normal_address_small;
      UTTextView tvNormalAddressSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalAddressSmall == null) {
        break missingId;
      }

      id = R.id.tv_normal_tab_0;
      UTTextView tvNormalTab0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTab0 == null) {
        break missingId;
      }

      id = R.id.tv_normal_tab_1;
      UTTextView tvNormalTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTab1 == null) {
        break missingId;
      }

      return new MapLayoutTitleInfoMainNormalBinding((LinearLayout) rootView, bgNormalAnim,
          bgNormalTab0, bgNormalTab1, layoutNormalAndState, layoutNormalInfo, layoutNormalWeather,
          tvNormalAddressSmall, tvNormalTab0, tvNormalTab1);
    }
    // Reached only through a break: if the first three lookups succeed and layout_normal_info is
    // absent, id still holds R.id.layout_normal_info and the message ends with a name of the form
    // package:id/layout_normal_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
