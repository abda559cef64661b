/*
 * Wraps the item_comment layout, a ConstraintLayout containing a ReplyView, a plain View, a
 * RelativeLayout, three UTTextView ids, a CommentItemView and a TreadLikeView. bind takes the root
 * as itemLayout, then resolves seven required children in the order reply_view, reply_view_line,
 * rl_reply, tv_reply, tv_time, view_comment_item, view_tread_like. The binding is built only when
 * every child is found. Any miss ends the labelled block, and the code after it throws for that
 * id.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.bbs.view.CommentItemView;
import io.telnonor.lite.bbs.view.ReplyView;
import io.telnonor.lite.bbs.view.TreadLikeView;
import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ReplyView replyView;

  @NonNull
  public final View replyViewLine;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final UTTextView tvReply;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final CommentItemView viewCommentItem;

  @NonNull
  public final TreadLikeView viewTreadLike;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ReplyView replyView,
      @NonNull View replyViewLine, @NonNull RelativeLayout rlReply, @NonNull UTTextView tvReply,
      @NonNull UTTextView tvTime, @NonNull CommentItemView viewCommentItem,
      @NonNull TreadLikeView viewTreadLike) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.replyView = replyView;
    this.replyViewLine = replyViewLine;
    this.rlReply = rlReply;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.viewCommentItem = viewCommentItem;
    this.viewTreadLike = viewTreadLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout itself, which bind casts. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.reply_view;
      ReplyView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.reply_view_line;
      // reply_view_line is typed as a plain View, so a view of any class with that id satisfies
      // the check.
      View replyViewLine = ViewBindings.findChildViewById(rootView, id);
      if (replyViewLine == null) {
        break missingId;
      }

      id = R.id.rl_reply;
      // The result of findChildViewById is cast to the declared type on assignment, so a child
      // with this id but a different class throws ClassCastException instead of reaching the
      // missing-id path.
      RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      UTTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_comment_item;
      CommentItemView viewCommentItem = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentItem == null) {
        break missingId;
      }

      id = R.id.view_tread_like;
      TreadLikeView viewTreadLike = ViewBindings.findChildViewById(rootView, id);
      if (viewTreadLike == null) {
        break missingId;
      }

      // The checks above make all nine constructor arguments non-null, and rootView and itemLayout
      // are the same object.
      return new ItemCommentBinding((ConstraintLayout) rootView, itemLayout, replyView,
          replyViewLine, rlReply, tvReply, tvTime, viewCommentItem, viewTreadLike);
    }
    // Example: if tv_time is absent, the four lookups before it succeeded and id equals
    // R.id.tv_time, so the message names that resource. view_comment_item and view_tread_like are
    // then not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
