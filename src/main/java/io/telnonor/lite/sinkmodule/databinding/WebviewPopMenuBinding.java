/*
 * Binds the webview_pop_menu layout, whose root is a RelativeLayout with four required children:
 * two AppCompatImageViews and two RelativeLayouts. Callers either inflate it detached or attach it
 * to a parent, then use the public fields. bind makes sure all four views were found before any
 * instance exists. Otherwise it throws with the resource name of the missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class WebviewPopMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivOpen;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final RelativeLayout rlOpen;

  @NonNull
  public final RelativeLayout rlWebShare;

  private WebviewPopMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivOpen, @NonNull AppCompatImageView ivShare,
      @NonNull RelativeLayout rlOpen, @NonNull RelativeLayout rlWebShare) {
    this.rootView = rootView;
    this.ivOpen = ivOpen;
    this.ivShare = ivShare;
    this.rlOpen = rlOpen;
    this.rlWebShare = rlWebShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewPopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below, so bind always
    // searches the newly inflated root and not the parent. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.webview_pop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewPopMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order iv_open, iv_share, rl_open, rl_web_share, and the first miss stops
    // the rest. A layout missing both iv_share and rl_open therefore reports only iv_share.
    missingId: {
      id = R.id.iv_open;
      AppCompatImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rl_open;
      RelativeLayout rlOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlOpen == null) {
        break missingId;
      }

      id = R.id.rl_web_share;
      RelativeLayout rlWebShare = ViewBindings.findChildViewById(rootView, id);
      if (rlWebShare == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching the type of the
      // private field and of getRoot.
      return new WebviewPopMenuBinding((RelativeLayout) rootView, ivOpen, ivShare, rlOpen,
          rlWebShare);
    }
    // The id of the failed lookup becomes a readable resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
