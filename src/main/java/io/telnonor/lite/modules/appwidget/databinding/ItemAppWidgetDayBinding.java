/*
 * Binds the item_app_widget_day layout, a LinearLayoutCompat root with one image, one
 * RelativeLayout and one text view of the UTTextView type, to typed final references. Both inflate
 * overloads build the tree and delegate to bind, so one set of checks covers every way of getting
 * an instance.
 */
package io.telnonor.lite.modules.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.appwidget.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemAppWidgetDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Private, so each instance comes from bind and holds three children it has already checked for
   * null.
   */
  private ItemAppWidgetDayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivCheck, @NonNull RelativeLayout rlCheck, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.rlCheck = rlCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppWidgetDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppWidgetDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below, once, and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_app_widget_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppWidgetDayBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // The order is iv_check, rl_check, tv_title. If more than one is absent, the earliest in
      // this order is the one reported.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rl_check;
      RelativeLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; the cast is reached only when all three children
      // are present.
      return new ItemAppWidgetDayBinding((LinearLayoutCompat) rootView, ivCheck, rlCheck, tvTitle);
    }
    // Example: if only tv_title is missing, the first two lookups pass and id still holds
    // R.id.tv_title, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
