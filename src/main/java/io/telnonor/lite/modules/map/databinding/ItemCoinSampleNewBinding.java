/*
 * Wraps the item_coin_sample_new layout, which holds a FlipView where the item_coin_sample binding
 * holds two money text views. bind finds the coin image, Lottie view, FlipView and title by ID and
 * returns them with the root; inflate builds the layout and then calls bind. Lookup stops at the
 * first missing view, which the exception names.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.component.flip.FlipView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemCoinSampleNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FlipView textFlip;

  @NonNull
  public final UTTextView tvTitle;

  private ItemCoinSampleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCoin, @NonNull LottieAnimationView lottieView,
      @NonNull FlipView textFlip, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.lottieView = lottieView;
    this.textFlip = textFlip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinSampleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinSampleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; the lines below add the root when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coin_sample_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinSampleNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.text_flip;
      // The result is cast to FlipView on assignment, so a view of another class under text_flip
      // throws ClassCastException instead of reaching the null check.
      FlipView textFlip = ViewBindings.findChildViewById(rootView, id);
      if (textFlip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemCoinSampleNewBinding((ConstraintLayout) rootView, ivCoin, lottieView, textFlip,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
