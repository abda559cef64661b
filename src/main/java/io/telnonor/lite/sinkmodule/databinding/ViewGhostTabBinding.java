/*
 * Holds typed references to the LinearLayoutCompat root of view_ghost_tab and its six child views,
 * which come in two sets (frozen and precise), each made of a container, an icon and a text. Both
 * inflate overloads create the layout and hand its root to bind. bind looks up each id under that
 * root and builds the object only when all six views are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewGhostTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat frozen;

  @NonNull
  public final AppCompatImageView frozenIcon;

  @NonNull
  public final UTTextView frozenText;

  @NonNull
  public final LinearLayoutCompat precise;

  @NonNull
  public final AppCompatImageView preciseIcon;

  @NonNull
  public final UTTextView preciseText;

  /**
   * This is private, so bind is the only way to build an instance, which means every field is
   * non-null.
   */
  private ViewGhostTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat frozen, @NonNull AppCompatImageView frozenIcon,
      @NonNull UTTextView frozenText, @NonNull LinearLayoutCompat precise,
      @NonNull AppCompatImageView preciseIcon, @NonNull UTTextView preciseText) {
    this.rootView = rootView;
    this.frozen = frozen;
    this.frozenIcon = frozenIcon;
    this.frozenText = frozenText;
    this.precise = precise;
    this.preciseIcon = preciseIcon;
    this.preciseText = preciseText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGhostTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ parameters from the XML are not applied and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGhostTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand afterwards, because
    // inflating with true would return the parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.view_ghost_tab, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGhostTabBinding bind(@NonNull View rootView) {
    // The id holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; reaching the return
    // means all six views were found.
    missingId: {
      id = R.id.frozen;
      LinearLayoutCompat frozen = ViewBindings.findChildViewById(rootView, id);
      if (frozen == null) {
        break missingId;
      }

      id = R.id.frozen_icon;
      AppCompatImageView frozenIcon = ViewBindings.findChildViewById(rootView, id);
      if (frozenIcon == null) {
        break missingId;
      }

      id = R.id.frozen_text;
      UTTextView frozenText = ViewBindings.findChildViewById(rootView, id);
      if (frozenText == null) {
        break missingId;
      }

      id = R.id.precise;
      LinearLayoutCompat precise = ViewBindings.findChildViewById(rootView, id);
      if (precise == null) {
        break missingId;
      }

      id = R.id.precise_icon;
      AppCompatImageView preciseIcon = ViewBindings.findChildViewById(rootView, id);
      if (preciseIcon == null) {
        break missingId;
      }

      id = R.id.precise_text;
      UTTextView preciseText = ViewBindings.findChildViewById(rootView, id);
      if (preciseText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ViewGhostTabBinding((LinearLayoutCompat) rootView, frozen, frozenIcon, frozenText,
          precise, preciseIcon, preciseText);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the message easy to
    // trace to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
