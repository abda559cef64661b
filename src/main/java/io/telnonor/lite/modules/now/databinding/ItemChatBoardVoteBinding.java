/*
 * Wraps the item_chat_board_vote layout, a LinearLayoutCompat with an AppCompatImageView and two
 * UTTextViews. bind reuses the root as itemLayout, then finds iv_selected, tv_content and tv_count
 * in that order, leaving the labelled block at the first one that is absent.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatBoardVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvCount;

  private ItemChatBoardVoteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemLayout, @NonNull AppCompatImageView ivSelected,
      @NonNull UTTextView tvContent, @NonNull UTTextView tvCount) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSelected = ivSelected;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBoardVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBoardVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind expects. The
    // optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_board_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBoardVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemLayout needs no lookup because it is the root. A root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      LinearLayoutCompat itemLayout = (LinearLayoutCompat) rootView;

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      UTTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemChatBoardVoteBinding((LinearLayoutCompat) rootView, itemLayout, ivSelected,
          tvContent, tvCount);
    }
    // getResourceName turns the int id into its full resource name, so a missing tv_content, for
    // example, yields a message naming tv_content rather than a raw number, and tv_count is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
