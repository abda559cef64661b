/*
 * Binds the layout app_widget_now_large_init to typed fields. The inflate overloads inflate it and
 * call bind, which finds five child views in order, throws on the first one missing, and otherwise
 * builds the binding. The root RelativeLayout is exposed both through getRoot and as rootLayout.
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

public final class AppWidgetNowLargeInitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivContent;

  /**
   * Declared and looked up as RelativeLayout, so the view at iv_content_bg must be a
   * RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout ivContentBg;

  @NonNull
  public final ImageView ivNowShade;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvName;

  /**
   * Private, and called only from bind once every lookup has succeeded; the argument order must
   * match that call.
   */
  private AppWidgetNowLargeInitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivContent,
      @NonNull RelativeLayout ivContentBg, @NonNull ImageView ivNowShade,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.ivContentBg = ivContentBg;
    this.ivNowShade = ivNowShade;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetNowLargeInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetNowLargeInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout root. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.app_widget_now_large_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetNowLargeInitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that was missing.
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

      // This cast is not a lookup and leaves id unchanged. A root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AppWidgetNowLargeInitBinding((RelativeLayout) rootView, ivAvatar, ivContent,
          ivContentBg, ivNowShade, rootLayout, tvName);
    }
    // Turns the missing id into its resource name, for example one ending in id/tv_name, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
