/*
 * Binds the app_widget_now_small_init layout into one object that holds typed, final references to
 * its named views: a RelativeLayout root, three images, two child RelativeLayouts and two text
 * views. Both inflate overloads build the view tree from the layout resource and pass it to bind,
 * which does every lookup and check. Callers that already hold an inflated tree can call bind
 * directly, and the same checks apply. getRoot then returns the root that bind was given.
 */
package io.telnonor.lite.modules.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.appwidget.R;

public final class AppWidgetNowSmallInitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RelativeLayout ivContentBg;

  @NonNull
  public final ImageView ivNowShade;

  @NonNull
  public final RelativeLayout rlAvatar;

  /**
   * Same object as the private rootView: bind takes it from the root by a cast, not by an id
   * lookup, so getRoot and this field reach one view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameSmall;

  /**
   * Private, so bind is the only way in, and every instance holds children that bind has already
   * checked for null.
   */
  private AppWidgetNowSmallInitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivContent,
      @NonNull RelativeLayout ivContentBg, @NonNull ImageView ivNowShade,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvName, @NonNull TextView tvNameSmall) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.ivContentBg = ivContentBg;
    this.ivNowShade = ivNowShade;
    this.rlAvatar = rlAvatar;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.tvNameSmall = tvNameSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetNowSmallInitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root in XML are not applied, because the
    // inflater has nothing to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetNowSmallInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout params here;
    // attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.app_widget_now_small_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetNowSmallInitBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_content_bg;
      RelativeLayout ivContentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.iv_now_shade;
      ImageView ivNowShade = ViewBindings.findChildViewById(rootView, id);
      if (ivNowShade == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      // The root serves as rootLayout without a lookup. A root that is not a RelativeLayout fails
      // here with a ClassCastException, but only after the five lookups above have succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_small;
      TextView tvNameSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSmall == null) {
        break missingId;
      }

      return new AppWidgetNowSmallInitBinding((RelativeLayout) rootView, ivAvatar, ivContent,
          ivContentBg, ivNowShade, rlAvatar, rootLayout, tvName, tvNameSmall);
    }
    // Example: if iv_avatar is found but iv_content is not, id still holds R.id.iv_content when
    // the block is left, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
