/*
 * Binds six required child views of the view_coin_count_down layout: three FrameLayouts and three
 * text views, with matching hour, minute and second names. inflate adds the layout's views to
 * parent and binds parent as the root, and bind throws if any of the six ids is missing.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewCoinCountDownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout hourLayout;

  @NonNull
  public final FrameLayout minuteLayout;

  @NonNull
  public final FrameLayout secondLayout;

  @NonNull
  public final UTTextView tvHour;

  @NonNull
  public final UTTextView tvMinute;

  @NonNull
  public final UTTextView tvSecond;

  /**
   * Private, so a binding only exists after bind has found all six views.
   */
  private ViewCoinCountDownBinding(@NonNull View rootView, @NonNull FrameLayout hourLayout,
      @NonNull FrameLayout minuteLayout, @NonNull FrameLayout secondLayout,
      @NonNull UTTextView tvHour, @NonNull UTTextView tvMinute, @NonNull UTTextView tvSecond) {
    this.rootView = rootView;
    this.hourLayout = hourLayout;
    this.minuteLayout = minuteLayout;
    this.secondLayout = secondLayout;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is stopped here by name, since the NonNull annotation does not check at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_coin_count_down, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoinCountDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three FrameLayouts are searched before the three text views. If minute_layout is
      // missing, id is R.id.minute_layout at the break, and tv_hour, tv_minute and tv_second are
      // never looked up.
      id = R.id.hour_layout;
      FrameLayout hourLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourLayout == null) {
        break missingId;
      }

      id = R.id.minute_layout;
      FrameLayout minuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (minuteLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      FrameLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      UTTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      UTTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      UTTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, so the constructor receives no null.
      return new ViewCoinCountDownBinding(rootView, hourLayout, minuteLayout, secondLayout, tvHour,
          tvMinute, tvSecond);
    }
    // Builds the message from the resource name of the id that failed, for example one ending in
    // id/minute_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
