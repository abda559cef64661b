/*
 * Binds dynaimc_detail_like_tag_view_layout, a CardView holding one UTTextView. inflate creates it
 * detached and may add it to a parent. bind treats the root CardView as bgView and only has to
 * find tvView, so getRoot and bgView return the same card.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class DynaimcDetailLikeTagViewLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bgView;

  @NonNull
  public final UTTextView tvView;

  private DynaimcDetailLikeTagViewLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView bgView, @NonNull UTTextView tvView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynaimcDetailLikeTagViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynaimcDetailLikeTagViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the parent passed here does not make the inflater
    // attach the card.
    View root = inflater.inflate(R.layout.dynaimc_detail_like_tag_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynaimcDetailLikeTagViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because bgView is the root; a root of another type fails this cast
      // before id is ever assigned.
      CardView bgView = (CardView) rootView;

      id = R.id.tvView;
      UTTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      return new DynaimcDetailLikeTagViewLayoutBinding((CardView) rootView, bgView, tvView);
    }
    // Only the tvView id can reach here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
