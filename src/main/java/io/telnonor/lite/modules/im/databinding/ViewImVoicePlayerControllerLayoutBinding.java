/*
 * Binds the view_im_voice_player_controller_layout tree to typed fields: a close ImageView, an
 * AvatarImageView, a GroupAvatarView, a LottieAnimationView and two UTTextViews. inflate always
 * inflates detached, adds the root to the parent only on request, then calls bind. bind looks up
 * the six children by id in a fixed order and stops at the first null, turning its id into the
 * exception message. The seventh field needs no lookup because it is the root itself, so a
 * successful bind fills every field.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;

/**
 * Instances are only built by bind, since the constructor is private; every public field is
 * non-null once an instance exists.
 */
public final class ViewImVoicePlayerControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVoicePlayerClose;

  @NonNull
  public final AvatarImageView imgVoicePlayerHead;

  /**
   * Held alongside imgVoicePlayerHead, so both avatar views are always available, whichever one
   * the layout shows.
   */
  @NonNull
  public final GroupAvatarView imgVoicePlayerHeadGroup;

  @NonNull
  public final LottieAnimationView lottieVoicePlayer;

  @NonNull
  public final UTTextView tvVoicePlayerName;

  @NonNull
  public final UTTextView tvVoicePlayerState;

  /**
   * Refers to the same LinearLayout as rootView, exposed under the layout's own id name.
   */
  @NonNull
  public final LinearLayout viewVoicePlayer;

  private ViewImVoicePlayerControllerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgVoicePlayerClose, @NonNull AvatarImageView imgVoicePlayerHead,
      @NonNull GroupAvatarView imgVoicePlayerHeadGroup,
      @NonNull LottieAnimationView lottieVoicePlayer, @NonNull UTTextView tvVoicePlayerName,
      @NonNull UTTextView tvVoicePlayerState, @NonNull LinearLayout viewVoicePlayer) {
    this.rootView = rootView;
    this.imgVoicePlayerClose = imgVoicePlayerClose;
    this.imgVoicePlayerHead = imgVoicePlayerHead;
    this.imgVoicePlayerHeadGroup = imgVoicePlayerHeadGroup;
    this.lottieVoicePlayer = lottieVoicePlayer;
    this.tvVoicePlayerName = tvVoicePlayerName;
    this.tvVoicePlayerState = tvVoicePlayerState;
    this.viewVoicePlayer = viewVoicePlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImVoicePlayerControllerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImVoicePlayerControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false still applies the parent's layout params without attaching, so
    // bind gets the inflated root itself.
    View root = inflater.inflate(R.layout.view_im_voice_player_controller_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here; the single-argument overload avoids
      // this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImVoicePlayerControllerLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order the fields are declared; the first missing view ends the block and
    // later ids are never checked.
    missingId: {
      id = R.id.imgVoicePlayerClose;
      ImageView imgVoicePlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (imgVoicePlayerClose == null) {
        break missingId;
      }

      id = R.id.imgVoicePlayerHead;
      AvatarImageView imgVoicePlayerHead = ViewBindings.findChildViewById(rootView, id);
      if (imgVoicePlayerHead == null) {
        break missingId;
      }

      id = R.id.imgVoicePlayerHeadGroup;
      GroupAvatarView imgVoicePlayerHeadGroup = ViewBindings.findChildViewById(rootView, id);
      if (imgVoicePlayerHeadGroup == null) {
        break missingId;
      }

      id = R.id.lottieVoicePlayer;
      LottieAnimationView lottieVoicePlayer = ViewBindings.findChildViewById(rootView, id);
      if (lottieVoicePlayer == null) {
        break missingId;
      }

      id = R.id.tvVoicePlayerName;
      UTTextView tvVoicePlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicePlayerName == null) {
        break missingId;
      }

      id = R.id.tvVoicePlayerState;
      UTTextView tvVoicePlayerState = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicePlayerState == null) {
        break missingId;
      }

      // The root view carries this id, so a lookup among children would not be needed; the cast
      // cannot fail once the constructor's cast below succeeds, as both act on the same object.
      LinearLayout viewVoicePlayer = (LinearLayout) rootView;

      // The root is passed twice, as rootView and as viewVoicePlayer.
      return new ViewImVoicePlayerControllerLayoutBinding((LinearLayout) rootView,
          imgVoicePlayerClose, imgVoicePlayerHead, imgVoicePlayerHeadGroup, lottieVoicePlayer,
          tvVoicePlayerName, tvVoicePlayerState, viewVoicePlayer);
    }
    // id is always set before each lookup, so it is assigned whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
