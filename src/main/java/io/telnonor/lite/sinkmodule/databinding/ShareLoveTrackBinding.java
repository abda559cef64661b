/*
 * Binds share_love_track, a ConstraintLayout root, to nineteen required descendants held in typed
 * public fields. inflate creates the tree detached, attaches it to parent only on request, and
 * passes it to bind. bind walks the ids in field order and leaves the labelled block at the first
 * child not found, turning that id into a NullPointerException message. layoutLoveTrackShare is
 * not searched for: it is the root itself, so rootView and layoutLoveTrackShare hold one object.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.telnonor.lite.widget.AvatarImageView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ShareLoveTrackBinding implements ViewBinding {
  /**
   * Same ConstraintLayout as layoutLoveTrackShare. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarShare;

  @NonNull
  public final AvatarOnlineImageView imgAvatarLover;

  @NonNull
  public final AvatarOnlineImageView imgAvatarSelf;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutCityCountryCount;

  /**
   * Found under its own id, layout_city_country_count1, so it is a different view from
   * layoutCityCountryCount.
   */
  @NonNull
  public final LinearLayout layoutCityCountryCount1;

  @NonNull
  public final LinearLayout layoutCountryFlags;

  /**
   * Not a looked-up child. bind assigns the root here, so this field and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout layoutLoveTrackShare;

  @NonNull
  public final LinearLayout layoutPlaceCount;

  /**
   * Typed as plain View, so bind accepts any view class under line_2. The same holds for viewLine.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final QRCodeView qrcode;

  /**
   * Found by id under the root. It is a nested ConstraintLayout, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout shareContent;

  @NonNull
  public final UTTextView tvCityCount;

  @NonNull
  public final UTTextView tvCountryCount;

  @NonNull
  public final UTTextView tvLoveTrackShare;

  @NonNull
  public final UTTextView tvLoveTrackTips1;

  @NonNull
  public final UTTextView tvLoverFootshareTitle;

  @NonNull
  public final UTTextView tvPlaceCount;

  @NonNull
  public final UTTextView tvUnlockInfo;

  @NonNull
  public final View viewLine;

  /**
   * Receives the root twice, as rootView and as layoutLoveTrackShare. Each argument is stored as
   * given, with no null check.
   */
  private ShareLoveTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarShare, @NonNull AvatarOnlineImageView imgAvatarLover,
      @NonNull AvatarOnlineImageView imgAvatarSelf, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutCityCountryCount, @NonNull LinearLayout layoutCityCountryCount1,
      @NonNull LinearLayout layoutCountryFlags,
      @NonNull ConstraintLayout layoutLoveTrackShare, @NonNull LinearLayout layoutPlaceCount,
      @NonNull View line2, @NonNull QRCodeView qrcode, @NonNull ConstraintLayout shareContent,
      @NonNull UTTextView tvCityCount, @NonNull UTTextView tvCountryCount,
      @NonNull UTTextView tvLoveTrackShare, @NonNull UTTextView tvLoveTrackTips1,
      @NonNull UTTextView tvLoverFootshareTitle, @NonNull UTTextView tvPlaceCount,
      @NonNull UTTextView tvUnlockInfo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.avatarShare = avatarShare;
    this.imgAvatarLover = imgAvatarLover;
    this.imgAvatarSelf = imgAvatarSelf;
    this.ivBack = ivBack;
    this.layoutCityCountryCount = layoutCityCountryCount;
    this.layoutCityCountryCount1 = layoutCityCountryCount1;
    this.layoutCountryFlags = layoutCountryFlags;
    this.layoutLoveTrackShare = layoutLoveTrackShare;
    this.layoutPlaceCount = layoutPlaceCount;
    this.line2 = line2;
    this.qrcode = qrcode;
    this.shareContent = shareContent;
    this.tvCityCount = tvCityCount;
    this.tvCountryCount = tvCountryCount;
    this.tvLoveTrackShare = tvLoveTrackShare;
    this.tvLoveTrackTips1 = tvLoveTrackTips1;
    this.tvLoverFootshareTitle = tvLoverFootshareTitle;
    this.tvPlaceCount = tvPlaceCount;
    this.tvUnlockInfo = tvUnlockInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLoveTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). No parent supplies layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLoveTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root, not parent. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.share_love_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLoveTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_share;
      // findChildViewById searches rootView's children and casts the match to AvatarImageView at
      // assignment. A view with this id but another class throws ClassCastException instead of the
      // missing-view message.
      AvatarImageView avatarShare = ViewBindings.findChildViewById(rootView, id);
      if (avatarShare == null) {
        break missingId;
      }

      id = R.id.img_avatar_lover;
      AvatarOnlineImageView imgAvatarLover = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarLover == null) {
        break missingId;
      }

      id = R.id.img_avatar_self;
      AvatarOnlineImageView imgAvatarSelf = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarSelf == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_city_country_count;
      LinearLayout layoutCityCountryCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCityCountryCount == null) {
        break missingId;
      }

      id = R.id.layout_city_country_count1;
      LinearLayout layoutCityCountryCount1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCityCountryCount1 == null) {
        break missingId;
      }

      id = R.id.layout_country_flags;
      LinearLayout layoutCountryFlags = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountryFlags == null) {
        break missingId;
      }

      // No id is assigned and no break is possible here. The cast runs after seven lookups have
      // succeeded, so an earlier missing child is reported before a non-ConstraintLayout root
      // fails with ClassCastException.
      ConstraintLayout layoutLoveTrackShare = (ConstraintLayout) rootView;

      id = R.id.layout_place_count;
      LinearLayout layoutPlaceCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceCount == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Example: if qrcode and tv_unlock_info are both absent, the block is left here with id =
      // R.id.qrcode, and the later ids are never searched.
      id = R.id.qrcode;
      QRCodeView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.share_content;
      ConstraintLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.tv_city_count;
      UTTextView tvCityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCityCount == null) {
        break missingId;
      }

      id = R.id.tv_country_count;
      UTTextView tvCountryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCount == null) {
        break missingId;
      }

      id = R.id.tv_love_track_share;
      UTTextView tvLoveTrackShare = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveTrackShare == null) {
        break missingId;
      }

      id = R.id.tv_love_track_tips1;
      UTTextView tvLoveTrackTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveTrackTips1 == null) {
        break missingId;
      }

      id = R.id.tv_lover_footshare_title;
      UTTextView tvLoverFootshareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoverFootshareTitle == null) {
        break missingId;
      }

      id = R.id.tv_place_count;
      UTTextView tvPlaceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceCount == null) {
        break missingId;
      }

      id = R.id.tv_unlock_info;
      UTTextView tvUnlockInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views. layoutLoveTrackShare fills
      // both the rootView and the layoutLoveTrackShare parameters.
      return new ShareLoveTrackBinding(layoutLoveTrackShare, avatarShare, imgAvatarLover,
          imgAvatarSelf, ivBack, layoutCityCountryCount, layoutCityCountryCount1,
          layoutCountryFlags, layoutLoveTrackShare, layoutPlaceCount, line2, qrcode, shareContent,
          tvCityCount, tvCountryCount, tvLoveTrackShare, tvLoveTrackTips1, tvLoverFootshareTitle,
          tvPlaceCount, tvUnlockInfo, viewLine);
    }
    // Every break follows an assignment to id and a failed lookup, so id names the missing view.
    // getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
