/*
 * Holds typed references to the twenty views of the chat user-status layout: the root
 * ConstraintLayout plus nineteen children found by id. inflate builds the view tree from
 * view_im_chat_user_status and then defers to bind. bind is the only caller of the private
 * constructor. It checks each child in a fixed order and stops at the first missing one, turning
 * that id into a resource name for the exception. On success every field is non-null and final.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.GradientTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * View binding for the layout view_im_chat_user_status.xml.
 */
@SuppressWarnings("unchecked")
public final class ViewImChatUserStatusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChatStatus;

  @NonNull
  public final ConstraintLayout clEvent;

  @NonNull
  public final ConstraintLayout clTyping;

  @NonNull
  public final ConstraintLayout clUserStatus;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarDot;

  /**
   * ivAvatarStatus and ivUserStatusMore are bound like any other child; bind neither starts nor
   * configures their animations.
   */
  @NonNull
  public final LottieAnimationView ivAvatarStatus;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivEventClose;

  @NonNull
  public final ImageView ivEventGo;

  @NonNull
  public final ImageView ivTyping;

  @NonNull
  public final ImageView ivUserStatusFuzzy;

  @NonNull
  public final LottieAnimationView ivUserStatusMore;

  @NonNull
  public final UTTextView tvAddress;

  @NonNull
  public final GradientTextView tvEventTitle;

  @NonNull
  public final UTTextView tvOtherTime;

  @NonNull
  public final GradientTextView tvTime;

  @NonNull
  public final UTTextView tvTyping;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null.
   * The parameter order must match the order in which bind passes the views.
   */
  private ViewImChatUserStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatStatus, @NonNull ConstraintLayout clEvent,
      @NonNull ConstraintLayout clTyping, @NonNull ConstraintLayout clUserStatus,
      @NonNull FrameLayout flAvatar, @NonNull AvatarOnlineImageView ivAvatar,
      @NonNull ImageView ivAvatarDot, @NonNull LottieAnimationView ivAvatarStatus,
      @NonNull ImageView ivEvent, @NonNull ImageView ivEventClose, @NonNull ImageView ivEventGo,
      @NonNull ImageView ivTyping, @NonNull ImageView ivUserStatusFuzzy,
      @NonNull LottieAnimationView ivUserStatusMore, @NonNull UTTextView tvAddress,
      @NonNull GradientTextView tvEventTitle, @NonNull UTTextView tvOtherTime,
      @NonNull GradientTextView tvTime, @NonNull UTTextView tvTyping) {
    this.rootView = rootView;
    this.clChatStatus = clChatStatus;
    this.clEvent = clEvent;
    this.clTyping = clTyping;
    this.clUserStatus = clUserStatus;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivAvatarDot = ivAvatarDot;
    this.ivAvatarStatus = ivAvatarStatus;
    this.ivEvent = ivEvent;
    this.ivEventClose = ivEventClose;
    this.ivEventGo = ivEventGo;
    this.ivTyping = ivTyping;
    this.ivUserStatusFuzzy = ivUserStatusFuzzy;
    this.ivUserStatusMore = ivUserStatusMore;
    this.tvAddress = tvAddress;
    this.tvEventTitle = tvEventTitle;
    this.tvOtherTime = tvOtherTime;
    this.tvTime = tvTime;
    this.tvTyping = tvTyping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ViewImChatUserStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImChatUserStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because with true inflate would return the parent
    // instead of the new root. bind would then search the wrong view for the children.
    View root = inflater.inflate(R.layout.view_im_chat_user_status, parent, false);
    // Attaching by hand afterwards keeps the parent's layout params on root while bind still
    // receives root itself. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout that holds every listed child; any other root class
   * fails at the cast in the return statement with ClassCastException.
   */
  @NonNull
  public static ViewImChatUserStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Every lookup assigns id before searching, so when a break leaves the block, id still names
    // the view that failed. For example, if cl_event is absent, the checks stop at the second step
    // with id equal to R.id.cl_event, and the later seventeen views are never looked up.
    missingId: {
      id = R.id.cl_chat_status;
      // findChildViewById searches beneath rootView. A view with the right id but another class
      // fails the assignment's cast rather than breaking out.
      ConstraintLayout clChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (clChatStatus == null) {
        break missingId;
      }

      id = R.id.cl_event;
      ConstraintLayout clEvent = ViewBindings.findChildViewById(rootView, id);
      if (clEvent == null) {
        break missingId;
      }

      id = R.id.cl_typing;
      ConstraintLayout clTyping = ViewBindings.findChildViewById(rootView, id);
      if (clTyping == null) {
        break missingId;
      }

      id = R.id.cl_user_status;
      ConstraintLayout clUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (clUserStatus == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarOnlineImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_dot;
      ImageView ivAvatarDot = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDot == null) {
        break missingId;
      }

      id = R.id.iv_avatar_status;
      LottieAnimationView ivAvatarStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStatus == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.iv_event_close;
      ImageView ivEventClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEventClose == null) {
        break missingId;
      }

      id = R.id.iv_event_go;
      ImageView ivEventGo = ViewBindings.findChildViewById(rootView, id);
      if (ivEventGo == null) {
        break missingId;
      }

      id = R.id.iv_typing;
      ImageView ivTyping = ViewBindings.findChildViewById(rootView, id);
      if (ivTyping == null) {
        break missingId;
      }

      id = R.id.iv_user_status_fuzzy;
      ImageView ivUserStatusFuzzy = ViewBindings.findChildViewById(rootView, id);
      if (ivUserStatusFuzzy == null) {
        break missingId;
      }

      id = R.id.iv_user_status_more;
      LottieAnimationView ivUserStatusMore = ViewBindings.findChildViewById(rootView, id);
      if (ivUserStatusMore == null) {
        break missingId;
      }

      id = R.id.tv_address;
      UTTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      GradientTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_other_time;
      UTTextView tvOtherTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      GradientTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_typing;
      UTTextView tvTyping = ViewBindings.findChildViewById(rootView, id);
      if (tvTyping == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view.
      return new ViewImChatUserStatusBinding((ConstraintLayout) rootView, clChatStatus, clEvent,
          clTyping, clUserStatus, flAvatar, ivAvatar, ivAvatarDot, ivAvatarStatus, ivEvent,
          ivEventClose, ivEventGo, ivTyping, ivUserStatusFuzzy, ivUserStatusMore, tvAddress,
          tvEventTitle, tvOtherTime, tvTime, tvTyping);
    }
    // getResourceName gives the full package:type/entry name of the first missing id, so the
    // message names the view as declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
