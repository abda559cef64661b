/*
 * Holds one inflated copy of the app_widget_important_day_init layout and exposes the root plus
 * three text views as final public fields. inflate inflates the layout and passes it to bind,
 * which checks three ids in order. It throws a NullPointerException naming the first one that is
 * absent.
 */
package io.telnonor.lite.modules.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.appwidget.R;

public final class AppWidgetImportantDayInitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, cast rather than looked up.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind creates instances, after every lookup succeeds.
   */
  private AppWidgetImportantDayInitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvDay, @NonNull TextView tvDayUnit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvDay = tvDay;
    this.tvDayUnit = tvDayUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetImportantDayInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetImportantDayInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when present, only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.app_widget_important_day_init, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetImportantDayInitBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in {@code id}.
    int id;
    // Unlike the friend bindings, the root cast comes first here, so a root of the wrong type
    // fails before any lookup runs.
    missingId: {
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // If tv_day is absent, id already holds it when the block breaks, so later ids are not
      // checked.
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when tv_day, tv_day_unit and tv_title were all found.
      return new AppWidgetImportantDayInitBinding((RelativeLayout) rootView, rootLayout, tvDay,
          tvDayUnit, tvTitle);
    }
    // Turns the failing id into its package:id/entry name, for example one ending in
    // id/tv_day_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
