/*
 * Binds a planet badge layout rooted in a FrameLayout, with typed fields for an icon, a container
 * and two text views. inflate creates the view detached, optionally attaches it to a parent and
 * passes it to bind. bind finds each child by id in a fixed order and throws on the first one
 * missing, so a returned binding never holds a null view.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewPlanetBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final LinearLayoutCompat lytContainer;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvProgress;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private ViewPlanetBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull LinearLayoutCompat lytContainer,
      @NonNull UTTextView tvName, @NonNull UTTextView tvProgress) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.lytContainer = lytContainer;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanetBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanetBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent supply layout params without the view being added twice;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_planet_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanetBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // The order matters for error reporting. If imgIcon and lytContainer are found but tvName is
    // not, id is R.id.tvName on exit, that name goes into the message, and tvProgress is never
    // looked up.
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.lytContainer;
      LinearLayoutCompat lytContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      UTTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other root type throws ClassCastException here,
      // after the children were already found.
      return new ViewPlanetBadgeBinding((FrameLayout) rootView, imgIcon, lytContainer, tvName,
          tvProgress);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
