/*
 * Wraps the inflated view_chat_whatsup layout, whose root is a FrameLayout, in an object holding
 * eleven child views: an inner FrameLayout, a Lottie animation, an avatar, a shaped image, four
 * ImageViews, a circular progress view and two text views. The inflate overloads inflate the
 * layout and always pass the result to bind. bind looks up every child once, in a fixed order, and
 * stops at the first absent one with an exception naming it, so a returned binding always has all
 * eleven fields set. Callers use the public final fields for the children and getRoot for the
 * root.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.CircleProgressView;

public final class ViewChatWhatsupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An inner FrameLayout, distinct from the root, though the root has the same type.
   */
  @NonNull
  public final FrameLayout flWhatsupAvatar;

  @NonNull
  public final LottieAnimationView ivWhatsupAnimation;

  @NonNull
  public final AvatarOnlineImageView ivWhatsupAvatar;

  @NonNull
  public final ShapeableImageView ivWhatsupImage;

  @NonNull
  public final ImageView ivWhatsupImageStatus;

  @NonNull
  public final ImageView ivWhatsupStatus;

  @NonNull
  public final ImageView ivWhatsupTitle;

  @NonNull
  public final ImageView ivWhatsupVideo;

  @NonNull
  public final CircleProgressView pvWhatsupTime;

  @NonNull
  public final UTTextView tvWhatsupMessage;

  @NonNull
  public final UTTextView tvWhatsupTitle;

  private ViewChatWhatsupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWhatsupAvatar, @NonNull LottieAnimationView ivWhatsupAnimation,
      @NonNull AvatarOnlineImageView ivWhatsupAvatar, @NonNull ShapeableImageView ivWhatsupImage,
      @NonNull ImageView ivWhatsupImageStatus, @NonNull ImageView ivWhatsupStatus,
      @NonNull ImageView ivWhatsupTitle, @NonNull ImageView ivWhatsupVideo,
      @NonNull CircleProgressView pvWhatsupTime, @NonNull UTTextView tvWhatsupMessage,
      @NonNull UTTextView tvWhatsupTitle) {
    this.rootView = rootView;
    this.flWhatsupAvatar = flWhatsupAvatar;
    this.ivWhatsupAnimation = ivWhatsupAnimation;
    this.ivWhatsupAvatar = ivWhatsupAvatar;
    this.ivWhatsupImage = ivWhatsupImage;
    this.ivWhatsupImageStatus = ivWhatsupImageStatus;
    this.ivWhatsupStatus = ivWhatsupStatus;
    this.ivWhatsupTitle = ivWhatsupTitle;
    this.ivWhatsupVideo = ivWhatsupVideo;
    this.pvWhatsupTime = pvWhatsupTime;
    this.tvWhatsupMessage = tvWhatsupMessage;
    this.tvWhatsupTitle = tvWhatsupTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatWhatsupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters for, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatWhatsupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters suit it; attaching happens in the addView
    // below. A true attachToParent with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.view_chat_whatsup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatWhatsupBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Each lookup that returns null breaks straight out of this block, skipping the later lookups
    // and the constructor. For example, if only pv_whatsup_time is absent, the first eight lookups
    // succeed, the break fires with id set to R.id.pv_whatsup_time, and the exception names that
    // entry.
    missingId: {
      id = R.id.fl_whatsup_avatar;
      FrameLayout flWhatsupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flWhatsupAvatar == null) {
        break missingId;
      }

      id = R.id.iv_whatsup_animation;
      LottieAnimationView ivWhatsupAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsupAnimation == null) {
        break missingId;
      }

      id = R.id.iv_whatsup_avatar;
      AvatarOnlineImageView ivWhatsupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsupAvatar == null) {
        break missingId;
      }

      id = R.id.iv_whatsup_image;
      ShapeableImageView ivWhatsupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsupImage == null) {
        break missingId;
      }

      id = R.id.iv_whatsup_image_status;
      ImageView ivWhatsupImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsupImageStatus == null) {
        break missingId;
      }

      id = R.id.iv_whatsup_status;
      ImageView ivWhatsupStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsupStatus == null) {
        break missingId;
      }

      id = R.id.iv_whatsup_title;
      ImageView ivWhatsupTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsupTitle == null) {
        break missingId;
      }

      id = R.id.iv_whatsup_video;
      ImageView ivWhatsupVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsupVideo == null) {
        break missingId;
      }

      id = R.id.pv_whatsup_time;
      CircleProgressView pvWhatsupTime = ViewBindings.findChildViewById(rootView, id);
      if (pvWhatsupTime == null) {
        break missingId;
      }

      id = R.id.tv_whatsup_message;
      UTTextView tvWhatsupMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsupMessage == null) {
        break missingId;
      }

      id = R.id.tv_whatsup_title;
      UTTextView tvWhatsupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsupTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast requires the layout root
      // itself to be a FrameLayout.
      return new ViewChatWhatsupBinding((FrameLayout) rootView, flWhatsupAvatar,
          ivWhatsupAnimation, ivWhatsupAvatar, ivWhatsupImage, ivWhatsupImageStatus,
          ivWhatsupStatus, ivWhatsupTitle, ivWhatsupVideo, pvWhatsupTime, tvWhatsupMessage,
          tvWhatsupTitle);
    }
    // getResourceName expands the numeric ID into its package:type/entry form, so the exception
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
