/*
 * Binds has_no_couples_bonus_layout, a FrameLayout root holding a UTTextView and an
 * AppCompatImageView, to typed fields. The inflate overloads build the views and pass the root to
 * bind. bind looks up bntView first and imageView second, and either returns a fully populated
 * binding or throws. The exception names the first view that was missing, using the id left from
 * the break.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Created only through bind; the private constructor sets every field once and nothing changes
 * them afterwards.
 */
public final class HasNoCouplesBonusLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView bntView;

  @NonNull
  public final AppCompatImageView imageView;

  private HasNoCouplesBonusLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull UTTextView bntView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.bntView = bntView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and has no container layout params.
   */
  @NonNull
  public static HasNoCouplesBonusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HasNoCouplesBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, since attaching makes it return parent rather than this
    // layout's FrameLayout root.
    View root = inflater.inflate(R.layout.has_no_couples_bonus_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HasNoCouplesBonusLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      // Checks stop at the first gap: with both views absent, only bntView is reported.
      id = R.id.bntView;
      UTTextView bntView = ViewBindings.findChildViewById(rootView, id);
      if (bntView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new HasNoCouplesBonusLayoutBinding((FrameLayout) rootView, bntView, imageView);
    }
    // The id kept from the break is resolved to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
