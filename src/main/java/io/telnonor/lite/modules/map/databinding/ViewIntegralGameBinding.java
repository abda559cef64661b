/*
 * Binds view_integral_game, inflated into a caller's parent, and exposes seven required views: a
 * button container with its label, a logo, a top layout, and hint, status and title texts. inflate
 * adds the layout to the parent and hands the parent to bind, which checks the seven views under
 * it in field order and keeps the parent as the root.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewIntegralGameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout btn;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final UTTextView tvBtn;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvStatus;

  @NonNull
  public final UTTextView tvTitle;

  private ViewIntegralGameBinding(@NonNull View rootView, @NonNull FrameLayout btn,
      @NonNull AppCompatImageView ivLogo, @NonNull ConstraintLayout topLayout,
      @NonNull UTTextView tvBtn, @NonNull UTTextView tvHint, @NonNull UTTextView tvStatus,
      @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivLogo = ivLogo;
    this.topLayout = topLayout;
    this.tvBtn = tvBtn;
    this.tvHint = tvHint;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntegralGameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflation, since bind needs the parent both as the place to search and
    // as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent.
    inflater.inflate(R.layout.view_integral_game, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIntegralGameBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in sequence: btn, iv_logo, top_layout, tv_btn, tv_hint, tv_status,
    // tv_title; a break from any of them skips the rest, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.btn;
      FrameLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // topLayout is itself a ConstraintLayout within the inflated views; the search still starts
      // at the parent, so it is found wherever it sits in that tree.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      UTTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      UTTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_status;
      UTTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so getRoot returns the parent without any type check.
      return new ViewIntegralGameBinding((View) rootView, btn, ivLogo, topLayout, tvBtn, tvHint,
          tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
