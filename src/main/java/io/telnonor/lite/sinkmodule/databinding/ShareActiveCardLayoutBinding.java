/*
 * Binds share_active_card_layout, the largest layout here: a FrameLayout root with fifteen
 * required children, namely five image-type views, a LinearLayoutCompat group and nine
 * UTTextViews. The inflate overloads build the tree and pass it to bind, which looks up every
 * child by id in a fixed order. bind constructs the binding only when all fifteen lookups are
 * non-null, so no public field is ever null. If any view is absent, it throws a
 * NullPointerException naming the first missing id, and later ids are not checked. Once
 * constructed, the binding only holds references.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ShareActiveCardLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout with another root class fails in bind before
   * this is set.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup is assigned to AvatarOnlineImageView, so a view with this id but a different class
   * throws ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatImageView imgGender;

  @NonNull
  public final AppCompatImageView imgMap;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final LinearLayoutCompat lytPlanet;

  @NonNull
  public final UTTextView tvAddress;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvID;

  @NonNull
  public final UTTextView tvLocation;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvPlanet;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final UTTextView tvWeek;

  /**
   * Private, so the null checks in bind are the only way to create an instance.
   */
  private ShareActiveCardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarOnlineImageView imgAvatar, @NonNull AppCompatImageView imgBg,
      @NonNull AppCompatImageView imgGender, @NonNull AppCompatImageView imgMap,
      @NonNull QRCodeView imgQRCode, @NonNull LinearLayoutCompat lytPlanet,
      @NonNull UTTextView tvAddress, @NonNull UTTextView tvDescription, @NonNull UTTextView tvID,
      @NonNull UTTextView tvLocation, @NonNull UTTextView tvName, @NonNull UTTextView tvPlanet,
      @NonNull UTTextView tvTime, @NonNull UTTextView tvTitle, @NonNull UTTextView tvWeek) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgBg = imgBg;
    this.imgGender = imgGender;
    this.imgMap = imgMap;
    this.imgQRCode = imgQRCode;
    this.lytPlanet = lytPlanet;
    this.tvAddress = tvAddress;
    this.tvDescription = tvDescription;
    this.tvID = tvID;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPlanet = tvPlanet;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareActiveCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container LayoutParams and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareActiveCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds by hand if asked; attachToParent true with a null
    // parent is not supported.
    View root = inflater.inflate(R.layout.share_active_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareActiveCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the fifteen blocks decides which id is reported. If both tvDescription and
    // tvWeek are missing, the break at tvDescription fires first and tvWeek is never searched, so
    // only R.id.tvDescription appears in the message.
    missingId: {
      id = R.id.imgAvatar;
      AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgGender;
      AppCompatImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.imgMap;
      AppCompatImageView imgMap = ViewBindings.findChildViewById(rootView, id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      QRCodeView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      // lytPlanet is the only LinearLayoutCompat among the children; its lookup follows the same
      // null check as the rest.
      id = R.id.lytPlanet;
      LinearLayoutCompat lytPlanet = ViewBindings.findChildViewById(rootView, id);
      if (lytPlanet == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      UTTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      UTTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvID;
      UTTextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      UTTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlanet;
      UTTextView tvPlanet = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanet == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      UTTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the FrameLayout cast throws
      // ClassCastException for any other root class.
      return new ShareActiveCardLayoutBinding((FrameLayout) rootView, imgAvatar, imgBg, imgGender,
          imgMap, imgQRCode, lytPlanet, tvAddress, tvDescription, tvID, tvLocation, tvName, tvPlanet,
          tvTime, tvTitle, tvWeek);
    }
    // getResourceName turns the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
