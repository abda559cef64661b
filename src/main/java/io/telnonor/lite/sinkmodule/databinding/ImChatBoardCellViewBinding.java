package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.ui.im.view.IMChatBoardVoteView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.AnonymAvatarLayout;

/**
 * Binds R.layout.im_chat_board_cell_view: its root and the 9 views that the code reads.
 */
public final class ImChatBoardCellViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatBoardCellViewRoot;

  @NonNull
  public final AnonymAvatarLayout layoutAvatar;

  @NonNull
  public final LinearLayoutCompat llDistance;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final UTTextView tvPostOrigin;

  @NonNull
  public final IMChatBoardVoteView viewVote;

  private ImChatBoardCellViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout chatBoardCellViewRoot, @NonNull AnonymAvatarLayout layoutAvatar, @NonNull LinearLayoutCompat llDistance, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvContent, @NonNull UTTextView tvDistance, @NonNull AppCompatTextView tvMore, @NonNull UTTextView tvPostOrigin, @NonNull IMChatBoardVoteView viewVote) {
    this.rootView = rootView;
    this.chatBoardCellViewRoot = chatBoardCellViewRoot;
    this.layoutAvatar = layoutAvatar;
    this.llDistance = llDistance;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvDistance = tvDistance;
    this.tvMore = tvMore;
    this.tvPostOrigin = tvPostOrigin;
    this.viewVote = viewVote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChatBoardCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChatBoardCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_chat_board_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatBoardCellViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatBoardCellViewRoot;
      ConstraintLayout chatBoardCellViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (chatBoardCellViewRoot == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      AnonymAvatarLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayoutCompat llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      UTTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvMore;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_post_origin;
      UTTextView tvPostOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvPostOrigin == null) {
        break missingId;
      }

      id = R.id.view_vote;
      IMChatBoardVoteView viewVote = ViewBindings.findChildViewById(rootView, id);
      if (viewVote == null) {
        break missingId;
      }

      return new ImChatBoardCellViewBinding((ConstraintLayout) rootView, chatBoardCellViewRoot, layoutAvatar, llDistance, recyclerView, tvContent, tvDistance, tvMore, tvPostOrigin, viewVote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
