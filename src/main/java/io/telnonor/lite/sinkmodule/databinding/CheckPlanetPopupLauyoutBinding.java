/*
 * Wraps the check_planet_popup_lauyout layout so callers get typed references to its views instead
 * of looking them up by ID. Both inflate overloads produce the root view and hand it to bind. bind
 * looks up each required child, casts the root itself, and stops at the first lookup that fails.
 * The root is a RelativeLayout that appears twice: privately as rootView_ through getRoot, and
 * publicly as popupRootView. The public field named rootView is a LinearLayout child, not the
 * root.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class CheckPlanetPopupLauyoutBinding implements ViewBinding {
  /**
   * Same object as popupRootView; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RelativeLayout popupRootView;

  /**
   * Despite its name, this is the LinearLayout child with ID rootView, not the layout root.
   */
  @NonNull
  public final LinearLayout rootView;

  private CheckPlanetPopupLauyoutBinding(@NonNull RelativeLayout rootView_,
      @NonNull UTTextView contentTv, @NonNull AppCompatImageView image,
      @NonNull RelativeLayout popupRootView, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.contentTv = contentTv;
    this.image = image;
    this.popupRootView = popupRootView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CheckPlanetPopupLauyoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPlanetPopupLauyoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself. Attaching
    // is done by hand below, so bind always receives that root.
    View root = inflater.inflate(R.layout.check_planet_popup_lauyout, parent, false);
    // When attachToParent is true, a null parent throws a NullPointerException here. The
    // single-argument overload passes null with false, so it never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPlanetPopupLauyoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block the
    // exception names the ID that was not found.
    missingId: {
      id = R.id.contentTv;
      UTTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root needs no lookup; if the passed view is not a RelativeLayout, this cast throws
      // ClassCastException.
      RelativeLayout popupRootView = (RelativeLayout) rootView;

      id = R.id.rootView;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      return new CheckPlanetPopupLauyoutBinding((RelativeLayout) rootView, contentTv, image,
          popupRootView, rootView_);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
