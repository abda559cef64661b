/*
 * Wraps the item_coin_rule layout: bind finds a cover image and two text views, content and title,
 * by ID and returns them with the root in one instance. Lookups go in a fixed order, and the first
 * missing one ends the search with an exception naming it.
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

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemCoinRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvTitle;

  private ItemCoinRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull UTTextView tvContent,
      @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root built without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent; a true attachToParent adds the root afterwards, so it
    // must come with a non-null parent.
    View root = inflater.inflate(R.layout.item_coin_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If, say, iv_cover is found but tv_content is not, id already holds tv_content when the break
    // leaves the block, and tv_title is never looked up.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three views were found; the cast requires the layout root to be a ConstraintLayout.
      return new ItemCoinRuleBinding((ConstraintLayout) rootView, ivCover, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
