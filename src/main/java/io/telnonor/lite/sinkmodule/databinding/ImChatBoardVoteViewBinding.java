package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

/**
 * Binds R.layout.im_chat_board_vote_view: its root and the 6 views that the code reads.
 */
public final class ImChatBoardVoteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivShade;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvCount;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final UTTextView tvViewAll;

  @NonNull
  public final View viewBottom;

  private ImChatBoardVoteViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivShade, @NonNull RecyclerView recyclerView, @NonNull UTTextView tvCount, @NonNull UTTextView tvTitle, @NonNull UTTextView tvViewAll, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivShade = ivShade;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChatBoardVoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChatBoardVoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_chat_board_vote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatBoardVoteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_shade;
      AppCompatImageView ivShade = ViewBindings.findChildViewById(rootView, id);
      if (ivShade == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      UTTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      UTTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ImChatBoardVoteViewBinding((LinearLayoutCompat) rootView, ivShade, recyclerView, tvCount, tvTitle, tvViewAll, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
