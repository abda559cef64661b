/*
 * Binds the app_widget_spark_init layout into an object with typed, final references to sixteen
 * named views: five images, a LinearLayout, two child RelativeLayouts, the RelativeLayout root
 * itself and seven text views. Either inflate overload creates the tree and hands it to bind. bind
 * checks each required child in a fixed order and then builds the object, or throws an exception
 * that names the first child it could not find. Because the fields are final and set only through
 * the private constructor, a binding cannot later be pointed at other views.
 */
package io.telnonor.lite.modules.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.appwidget.R;

public final class AppWidgetSparkInitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivShade;

  @NonNull
  public final ImageView ivSpark;

  @NonNull
  public final ImageView ivSparkDefault;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final RelativeLayout rlInteract;

  @NonNull
  public final RelativeLayout rlNotInteract;

  /**
   * Refers to the same view as rootView. bind fills it by casting the root rather than finding it
   * by id, so it never causes a missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNameInteract;

  @NonNull
  public final TextView tvNameNotInteract;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleInteract;

  @NonNull
  public final TextView tvTitleNotInteract;

  private AppWidgetSparkInitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBg, @NonNull ImageView ivShade, @NonNull ImageView ivSpark,
      @NonNull ImageView ivSparkDefault, @NonNull LinearLayout llDay,
      @NonNull RelativeLayout rlInteract, @NonNull RelativeLayout rlNotInteract,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvDay,
      @NonNull TextView tvNameInteract, @NonNull TextView tvNameNotInteract,
      @NonNull TextView tvNameTop, @NonNull TextView tvTitle, @NonNull TextView tvTitleInteract,
      @NonNull TextView tvTitleNotInteract) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivShade = ivShade;
    this.ivSpark = ivSpark;
    this.ivSparkDefault = ivSparkDefault;
    this.llDay = llDay;
    this.rlInteract = rlInteract;
    this.rlNotInteract = rlNotInteract;
    this.rootLayout = rootLayout;
    this.tvDay = tvDay;
    this.tvNameInteract = tvNameInteract;
    this.tvNameNotInteract = tvNameNotInteract;
    this.tvNameTop = tvNameTop;
    this.tvTitle = tvTitle;
    this.tvTitleInteract = tvTitleInteract;
    this.tvTitleNotInteract = tvTitleNotInteract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetSparkInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so any layout params declared on the root in XML
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetSparkInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the layout params without adding
    // the view. The explicit addView then attaches it only on request, and that call requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.app_widget_spark_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetSparkInitBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Lookups run in id-name order, iv_ before ll_, rl_ and tv_. When several children are
      // absent, only the first one in this order is reported.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_shade;
      ImageView ivShade = ViewBindings.findChildViewById(rootView, id);
      if (ivShade == null) {
        break missingId;
      }

      // iv_spark and iv_spark_default are looked up separately and both must exist; finding one
      // does not excuse the other.
      id = R.id.iv_spark;
      ImageView ivSpark = ViewBindings.findChildViewById(rootView, id);
      if (ivSpark == null) {
        break missingId;
      }

      id = R.id.iv_spark_default;
      ImageView ivSparkDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivSparkDefault == null) {
        break missingId;
      }

      id = R.id.ll_day;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.rl_interact;
      RelativeLayout rlInteract = ViewBindings.findChildViewById(rootView, id);
      if (rlInteract == null) {
        break missingId;
      }

      id = R.id.rl_not_interact;
      RelativeLayout rlNotInteract = ViewBindings.findChildViewById(rootView, id);
      if (rlNotInteract == null) {
        break missingId;
      }

      // The root is cast here, after eight lookups. If the root is not a RelativeLayout but one of
      // those earlier children is missing, the missing-view error is raised first; otherwise this
      // cast throws a ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_name_interact;
      TextView tvNameInteract = ViewBindings.findChildViewById(rootView, id);
      if (tvNameInteract == null) {
        break missingId;
      }

      id = R.id.tv_name_not_interact;
      TextView tvNameNotInteract = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNotInteract == null) {
        break missingId;
      }

      id = R.id.tv_name_top;
      TextView tvNameTop = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_interact;
      TextView tvTitleInteract = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInteract == null) {
        break missingId;
      }

      id = R.id.tv_title_not_interact;
      TextView tvTitleNotInteract = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNotInteract == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootLayout end up as one object.
      return new AppWidgetSparkInitBinding((RelativeLayout) rootView, ivAvatar, ivBg, ivShade,
          ivSpark, ivSparkDefault, llDay, rlInteract, rlNotInteract, rootLayout, tvDay,
          tvNameInteract, tvNameNotInteract, tvNameTop, tvTitle, tvTitleInteract,
          tvTitleNotInteract);
    }
    // Example: if all eight lookups before the cast succeed but tv_day is absent, id holds
    // R.id.tv_day, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
