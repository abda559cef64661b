/*
 * Holds typed references to the eighteen child views of the view_chat_board_list layout, among
 * them the nested ChatBoardCellView, HotView, TopicLabelView and TreadLikeView. inflate adds the
 * layout into a given parent and binds against that parent, so the parent is the root; bind looks
 * every required id up in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it. Callers read the public fields directly, and none of them
 * changes after construction.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.bbs.view.ChatBoardCellView;
import io.telnonor.lite.bbs.view.HotView;
import io.telnonor.lite.bbs.view.TopicLabelView;
import io.telnonor.lite.bbs.view.TreadLikeView;
import io.telnonor.lite.modules.now.R;
import io.telnonor.lite.view.OneLineLayout;
import io.cybezo.utwidget.UTTextView;

public final class ViewChatBoardListBinding implements ViewBinding {
    /**
     * The view bind received; after inflate it is the caller's parent, so getRoot returns that
     * parent rather than a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivAuth;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivComment;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final OneLineLayout layoutOneLine;

    @NonNull
    public final RelativeLayout rlComment;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlMenu;

    @NonNull
    public final RelativeLayout rlShare;

    @NonNull
    public final UTTextView tvCommentCount;

    @NonNull
    public final UTTextView tvName;

    @NonNull
    public final UTTextView tvShareCount;

    @NonNull
    public final UTTextView tvTag;

    @NonNull
    public final ChatBoardCellView viewCell;

    @NonNull
    public final HotView viewHot;

    @NonNull
    public final TopicLabelView viewTopic;

    @NonNull
    public final TreadLikeView viewTreadLike;

    /**
     * Only bind calls this, after all eighteen lookups succeed, so no argument is null; the order
     * here must match the call in bind, because neighbours such as rlComment and rlContent share a
     * type and a swap would still compile.
     */
    private ViewChatBoardListBinding(@NonNull View rootView, @NonNull AppCompatImageView ivAuth,
                                     @NonNull AppCompatImageView ivAvatar,
                                     @NonNull AppCompatImageView ivComment,
                                     @NonNull AppCompatImageView ivShare,
                                     @NonNull ConstraintLayout layoutBottom,
                                     @NonNull OneLineLayout layoutOneLine,
                                     @NonNull RelativeLayout rlComment,
                                     @NonNull RelativeLayout rlContent,
                                     @NonNull RelativeLayout rlMenu,
                                     @NonNull RelativeLayout rlShare,
                                     @NonNull UTTextView tvCommentCount,
                                     @NonNull UTTextView tvName,
                                     @NonNull UTTextView tvShareCount,
                                     @NonNull UTTextView tvTag,
                                     @NonNull ChatBoardCellView viewCell,
                                     @NonNull HotView viewHot,
                                     @NonNull TopicLabelView viewTopic,
                                     @NonNull TreadLikeView viewTreadLike) {
        this.rootView = rootView;
        this.ivAuth = ivAuth;
        this.ivAvatar = ivAvatar;
        this.ivComment = ivComment;
        this.ivShare = ivShare;
        this.layoutBottom = layoutBottom;
        this.layoutOneLine = layoutOneLine;
        this.rlComment = rlComment;
        this.rlContent = rlContent;
        this.rlMenu = rlMenu;
        this.rlShare = rlShare;
        this.tvCommentCount = tvCommentCount;
        this.tvName = tvName;
        this.tvShareCount = tvShareCount;
        this.tvTag = tvTag;
        this.viewCell = viewCell;
        this.viewHot = viewHot;
        this.viewTopic = viewTopic;
        this.viewTreadLike = viewTreadLike;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatBoardListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // Needed because the layout goes straight into the parent and every lookup below runs
        // under it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent; views already in parent that
        // reuse one of the ids below can be matched first, since findChildViewById checks the
        // root's children in order.
        inflater.inflate(R.layout.view_chat_board_list, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewChatBoardListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error with id still set to the id
        // that failed. With iv_avatar and tv_tag both missing, id stops at R.id.iv_avatar, so only
        // that one is reported, and tv_tag shows up only once iv_avatar is found.
        missingId: {
            id = R.id.iv_auth;
            // findChildViewById is generic and takes its type from the variable, so a view with
            // this id but of another class fails with ClassCastException here rather than with the
            // missing-id message.
            AppCompatImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
            if (ivAuth == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            // layout_one_line must be a OneLineLayout; the same type rule holds for each custom
            // view lookup below, such as view_cell as a ChatBoardCellView and view_hot as a
            // HotView.
            id = R.id.layout_one_line;
            OneLineLayout layoutOneLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutOneLine == null) {
                break missingId;
            }

            id = R.id.rl_comment;
            RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
            if (rlComment == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_menu;
            RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
            if (rlMenu == null) {
                break missingId;
            }

            id = R.id.rl_share;
            RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
            if (rlShare == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            UTTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_share_count;
            UTTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
            if (tvShareCount == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            UTTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.view_cell;
            ChatBoardCellView viewCell = ViewBindings.findChildViewById(rootView, id);
            if (viewCell == null) {
                break missingId;
            }

            id = R.id.view_hot;
            HotView viewHot = ViewBindings.findChildViewById(rootView, id);
            if (viewHot == null) {
                break missingId;
            }

            id = R.id.view_topic;
            TopicLabelView viewTopic = ViewBindings.findChildViewById(rootView, id);
            if (viewTopic == null) {
                break missingId;
            }

            // Last lookup: if only view_tread_like is missing, all seventeen earlier views are
            // found and then discarded before the exception.
            id = R.id.view_tread_like;
            TreadLikeView viewTreadLike = ViewBindings.findChildViewById(rootView, id);
            if (viewTreadLike == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the arguments follow the
            // constructor's order exactly.
            return new ViewChatBoardListBinding(rootView, ivAuth, ivAvatar, ivComment, ivShare,
                    layoutBottom, layoutOneLine, rlComment, rlContent, rlMenu, rlShare,
                    tvCommentCount, tvName, tvShareCount, tvTag, viewCell, viewHot, viewTopic,
                    viewTreadLike);
        }
        // getResourceName maps the numeric id that failed to its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
