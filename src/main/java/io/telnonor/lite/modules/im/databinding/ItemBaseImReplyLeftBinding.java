/*
 * Wraps the item_base_im_reply_left layout, a LinearLayoutCompat holding a chat container, avatar,
 * group label, label text, time and user name. inflate creates the tree and optionally adds it to
 * a parent, then hands the root to bind, which looks up each child in a fixed order and stops at
 * the first one missing by throwing an exception that names it. Only a fully resolved set of six
 * views produces a binding.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemBaseImReplyLeftBinding implements ViewBinding {
    /**
     * Every public view field is non-null on a successfully built binding, since bind throws
     * before construction if any lookup fails.
     */
    public final FrameLayout chatContainer;
    public final AvatarImageView imgAvatar;
    public final RelativeLayout rlGroupLabel;
    /**
     * Kept private and exposed through getRoot, which returns the narrower LinearLayoutCompat
     * type.
     */
    private final LinearLayoutCompat rootView;
    public final UTTextView tvLabelName;
    public final UTTextView tvTime;
    public final LottieTextView tvUserName;

    private ItemBaseImReplyLeftBinding(LinearLayoutCompat rootView, FrameLayout chatContainer, AvatarImageView imgAvatar, RelativeLayout rlGroupLabel, UTTextView tvLabelName, UTTextView tvTime, LottieTextView tvUserName) {
        this.rootView = rootView;
        this.chatContainer = chatContainer;
        this.imgAvatar = imgAvatar;
        this.rlGroupLabel = rlGroupLabel;
        this.tvLabelName = tvLabelName;
        this.tvTime = tvTime;
        this.tvUserName = tvUserName;
    }

    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ItemBaseImReplyLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemBaseImReplyLeftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout's own root; if attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_base_im_reply_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBaseImReplyLeftBinding bind(View rootView) {
        // id is updated to the id under test at each failed step, so the exception always names
        // the first missing view.
        int id = R.id.chat_container;
        // findChildViewById searches the descendants of rootView, not rootView itself.
        FrameLayout chatContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (chatContainer != null) {
            int imgAvatarId = R.id.img_avatar;
            AvatarImageView imgAvatar = (AvatarImageView) ViewBindings.findChildViewById(rootView, imgAvatarId);
            if (imgAvatar != null) {
                int rlGroupLabelId = R.id.rlGroupLabel;
                RelativeLayout rlGroupLabel = (RelativeLayout) ViewBindings.findChildViewById(rootView, rlGroupLabelId);
                if (rlGroupLabel != null) {
                    int tvLabelNameId = R.id.tvLabelName;
                    UTTextView tvLabelName = (UTTextView) ViewBindings.findChildViewById(rootView, tvLabelNameId);
                    if (tvLabelName != null) {
                        int tvTimeId = R.id.tv_time;
                        UTTextView tvTime = (UTTextView) ViewBindings.findChildViewById(rootView, tvTimeId);
                        if (tvTime != null) {
                            int tvUserNameId = R.id.tv_user_name;
                            LottieTextView tvUserName = (LottieTextView) ViewBindings.findChildViewById(rootView, tvUserNameId);
                            if (tvUserName != null) {
                                // The root is cast here, so a root that is not a
                                // LinearLayoutCompat throws ClassCastException even when all
                                // children were found.
                                return new ItemBaseImReplyLeftBinding((LinearLayoutCompat) rootView, chatContainer, imgAvatar, rlGroupLabel, tvLabelName, tvTime, tvUserName);
                            }
                            // Reached only when tv_user_name is missing after the other five were
                            // found.
                            id = tvUserNameId;
                        } else {
                            // tv_time missing; later lookups are skipped.
                            id = tvTimeId;
                        }
                    } else {
                        // tvLabelName missing after the first three were found.
                        id = tvLabelNameId;
                    }
                } else {
                    // rlGroupLabel missing; for example, with chat_container and img_avatar
                    // present, the message names rlGroupLabel.
                    id = rlGroupLabelId;
                }
            } else {
                // img_avatar missing after chat_container was found.
                id = imgAvatarId;
            }
        }
        // If chat_container itself is missing, id still holds its initial value, so that name is
        // reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
