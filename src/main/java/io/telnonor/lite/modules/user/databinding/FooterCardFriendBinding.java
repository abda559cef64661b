/*
 * Wraps an inflated footer_card_friend layout rooted at a LinearLayoutCompat and exposes a heart
 * image and three UTTextView fields. Inflation always ends in bind, which resolves the four
 * children in a fixed order and stops at the first one that is missing.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.user.R;
import io.cybezo.utwidget.UTTextView;

public final class FooterCardFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgHeart;

  @NonNull
  public final UTTextView tvAddDays;

  @NonNull
  public final UTTextView tvAddTime;

  @NonNull
  public final UTTextView tvHiddenCount;

  private FooterCardFriendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgHeart, @NonNull UTTextView tvAddDays,
      @NonNull UTTextView tvAddTime, @NonNull UTTextView tvHiddenCount) {
    this.rootView = rootView;
    this.imgHeart = imgHeart;
    this.tvAddDays = tvAddDays;
    this.tvAddTime = tvAddTime;
    this.tvHiddenCount = tvHiddenCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCardFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCardFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_card_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCardFriendBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message when a view is missing.
    int id;
    // Each lookup sets id before searching, so a break carries the id of the view that failed. For
    // example, if imgHeart and tvAddDays are found but tvAddTime is not, the message names
    // tvAddTime and tvHiddenCount is never looked up.
    missingId: {
      id = R.id.imgHeart;
      AppCompatImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.tvAddDays;
      UTTextView tvAddDays = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDays == null) {
        break missingId;
      }

      id = R.id.tvAddTime;
      UTTextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tvHiddenCount;
      UTTextView tvHiddenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenCount == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast fails with ClassCastException if
      // rootView is not a LinearLayoutCompat.
      return new FooterCardFriendBinding((LinearLayoutCompat) rootView, imgHeart, tvAddDays,
          tvAddTime, tvHiddenCount);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
