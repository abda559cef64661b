/*
 * Holds typed references to the twelve child views of relation_item_view: a Lottie status
 * animation, an avatar, mood and relation-flag images, a confirmation label group and a name view.
 * There is no detached inflate. The layout is inflated straight into a required parent, and that
 * parent is then bound, so the binding's root is the parent itself. All lookups search the
 * parent's subtree. bind checks the twelve ids in a fixed order and throws, naming the first one
 * it could not find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class RelationItemViewBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind takes any container as the root and stores it without a
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animUserStatus;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivWhatsUp;

  @NonNull
  public final ImageView moodIm;

  @NonNull
  public final FrameLayout moodImBk;

  @NonNull
  public final ImageView mooidIm2;

  @NonNull
  public final ImageView mooidIm3;

  @NonNull
  public final ImageView relationFlagIm;

  @NonNull
  public final ImageView relationFlagImAdd;

  @NonNull
  public final FrameLayout toBeConfirmedLay;

  @NonNull
  public final UTTextView toBeConfirmedTxt;

  @NonNull
  public final LottieTextView tvName;

  private RelationItemViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animUserStatus, @NonNull AvatarOnlineImageView ivAvatar,
      @NonNull AppCompatImageView ivWhatsUp, @NonNull ImageView moodIm,
      @NonNull FrameLayout moodImBk, @NonNull ImageView mooidIm2, @NonNull ImageView mooidIm3,
      @NonNull ImageView relationFlagIm, @NonNull ImageView relationFlagImAdd,
      @NonNull FrameLayout toBeConfirmedLay, @NonNull UTTextView toBeConfirmedTxt,
      @NonNull LottieTextView tvName) {
    this.rootView = rootView;
    this.animUserStatus = animUserStatus;
    this.ivAvatar = ivAvatar;
    this.ivWhatsUp = ivWhatsUp;
    this.moodIm = moodIm;
    this.moodImBk = moodImBk;
    this.mooidIm2 = mooidIm2;
    this.mooidIm3 = mooidIm3;
    this.relationFlagIm = relationFlagIm;
    this.relationFlagImAdd = relationFlagImAdd;
    this.toBeConfirmedLay = toBeConfirmedLay;
    this.toBeConfirmedTxt = toBeConfirmedTxt;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is annotated non-null but is still checked at runtime, since the layout's views are
    // added to it directly below.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views under parent. The views to bind are
    // therefore found inside parent, and parent itself is bound and returned as the root. A second
    // call on the same parent adds the layout's views again.
    inflater.inflate(R.layout.relation_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RelationItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the exception names the first view not found, and
    // later lookups are skipped. For example, if anim_user_status is found but iv_avatar is
    // missing, the block exits with id equal to R.id.iv_avatar, and iv_whats_up onward is never
    // searched.
    missingId: {
      id = R.id.anim_user_status;
      LottieAnimationView animUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (animUserStatus == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarOnlineImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_whats_up;
      AppCompatImageView ivWhatsUp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsUp == null) {
        break missingId;
      }

      id = R.id.moodIm;
      ImageView moodIm = ViewBindings.findChildViewById(rootView, id);
      if (moodIm == null) {
        break missingId;
      }

      id = R.id.moodImBk;
      FrameLayout moodImBk = ViewBindings.findChildViewById(rootView, id);
      if (moodImBk == null) {
        break missingId;
      }

      id = R.id.mooidIm2;
      ImageView mooidIm2 = ViewBindings.findChildViewById(rootView, id);
      if (mooidIm2 == null) {
        break missingId;
      }

      id = R.id.mooidIm3;
      ImageView mooidIm3 = ViewBindings.findChildViewById(rootView, id);
      if (mooidIm3 == null) {
        break missingId;
      }

      id = R.id.relationFlagIm;
      ImageView relationFlagIm = ViewBindings.findChildViewById(rootView, id);
      if (relationFlagIm == null) {
        break missingId;
      }

      id = R.id.relationFlagImAdd;
      ImageView relationFlagImAdd = ViewBindings.findChildViewById(rootView, id);
      if (relationFlagImAdd == null) {
        break missingId;
      }

      id = R.id.toBeConfirmedLay;
      FrameLayout toBeConfirmedLay = ViewBindings.findChildViewById(rootView, id);
      if (toBeConfirmedLay == null) {
        break missingId;
      }

      id = R.id.toBeConfirmedTxt;
      UTTextView toBeConfirmedTxt = ViewBindings.findChildViewById(rootView, id);
      if (toBeConfirmedTxt == null) {
        break missingId;
      }

      id = R.id.tv_name;
      LottieTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // No cast is applied to the root, so any container type works as long as all twelve ids are
      // found beneath it.
      return new RelationItemViewBinding(rootView, animUserStatus, ivAvatar, ivWhatsUp, moodIm,
          moodImBk, mooidIm2, mooidIm3, relationFlagIm, relationFlagImAdd, toBeConfirmedLay,
          toBeConfirmedTxt, tvName);
    }
    // getResourceName gives the full resource name of the first missing id for the message, and
    // the failure surfaces as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
