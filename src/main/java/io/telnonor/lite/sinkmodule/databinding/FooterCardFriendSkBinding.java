/*
 * Wraps the footer_card_friend_sk layout, keeping its LinearLayoutCompat root together with an
 * image and three text views. inflate creates the tree and passes the layout root to bind, which
 * finds the four children by ID in a fixed order: imgHeart, tvAddDays, tvAddTime, tvHiddenCount.
 * The first absent child stops the search and raises a NullPointerException naming its resource,
 * so a partly matching tree never yields a binding.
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

public final class FooterCardFriendSkBinding implements ViewBinding {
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

  private FooterCardFriendSkBinding(@NonNull LinearLayoutCompat rootView,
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
  public static FooterCardFriendSkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCardFriendSkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the footer root; parent, if given, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.footer_card_friend_sk, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCardFriendSkBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // These IDs are camel-case, so they must match the layout's IDs exactly as written.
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

      // Throws ClassCastException when the root is not a LinearLayoutCompat, even if all four
      // children were found.
      return new FooterCardFriendSkBinding((LinearLayoutCompat) rootView, imgHeart, tvAddDays,
          tvAddTime, tvHiddenCount);
    }
    // id holds the ID of the lookup that broke out. For a tree lacking both tvAddTime and
    // tvHiddenCount, only tvAddTime is named, since the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
