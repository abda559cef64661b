/*
 * Binds the views of the share_location layout to typed, non-null fields so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, both of which end in bind, or passes an already inflated tree straight to bind. bind
 * looks up nineteen child views by id in a fixed order and builds the binding only when every one
 * of them is found; otherwise it throws an exception naming the first id it could not find. Every
 * field is final and assigned once by the private constructor, and getRoot hands back the layout's
 * top-level ConstraintLayout.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.utwidget.UTTextView;

public final class ShareLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final View barView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView mapCover;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final AppCompatImageView markerBg;

  @NonNull
  public final AppCompatImageView markerFootIv;

  @NonNull
  public final UTTextView nicknameTv;

  @NonNull
  public final AppCompatImageView qrcodeImg;

  @NonNull
  public final QRCodeView qrcodeView;

  @NonNull
  public final AppCompatImageView rippleIv;

  @NonNull
  public final UTTextView tvAddress;

  @NonNull
  public final UTTextView tvDescribe;

  @NonNull
  public final UTTextView tvId;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvStayTime;

  @NonNull
  public final UTTextView tvTime;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has returned a
   * non-null view.
   */
  private ShareLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull ConstraintLayout avatarLayout,
      @NonNull View barView, @NonNull ConstraintLayout cardLayout,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView mapCover,
      @NonNull UTMapView mapView, @NonNull AppCompatImageView markerBg,
      @NonNull AppCompatImageView markerFootIv, @NonNull UTTextView nicknameTv,
      @NonNull AppCompatImageView qrcodeImg, @NonNull QRCodeView qrcodeView,
      @NonNull AppCompatImageView rippleIv, @NonNull UTTextView tvAddress,
      @NonNull UTTextView tvDescribe, @NonNull UTTextView tvId, @NonNull UTTextView tvName,
      @NonNull UTTextView tvStayTime, @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarLayout = avatarLayout;
    this.barView = barView;
    this.cardLayout = cardLayout;
    this.ivBack = ivBack;
    this.mapCover = mapCover;
    this.mapView = mapView;
    this.markerBg = markerBg;
    this.markerFootIv = markerFootIv;
    this.nicknameTv = nicknameTv;
    this.qrcodeImg = qrcodeImg;
    this.qrcodeView = qrcodeView;
    this.rippleIv = rippleIv;
    this.tvAddress = tvAddress;
    this.tvDescribe = tvDescribe;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvStayTime = tvStayTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding, so generic code can take the root without knowing the concrete
    // binding class.
    return rootView;
  }

  @NonNull
  public static ShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while the false flag
    // stops it from attaching; the explicit addView below attaches only when asked. With
    // attachToParent false, parent may be null.
    View root = inflater.inflate(R.layout.share_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookups as any other view, so a layout
    // missing one of the ids fails here.
    return bind(root);
  }

  @NonNull
  public static ShareLocationBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block holds every lookup so that one break can jump past the return to the
    // shared error path; the locals declared inside it are gone after it, and only id survives.
    missingId: {
      id = R.id.avatar_iv;
      // ViewBindings.findChildViewById searches the subtrees under rootView's children and returns
      // null when none has the id, so rootView itself never matches.
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.bar_view;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.map_cover;
      AppCompatImageView mapCover = ViewBindings.findChildViewById(rootView, id);
      if (mapCover == null) {
        break missingId;
      }

      id = R.id.map_view;
      UTMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.marker_bg;
      AppCompatImageView markerBg = ViewBindings.findChildViewById(rootView, id);
      if (markerBg == null) {
        break missingId;
      }

      id = R.id.marker_foot_iv;
      AppCompatImageView markerFootIv = ViewBindings.findChildViewById(rootView, id);
      if (markerFootIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      UTTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.qrcode_img;
      AppCompatImageView qrcodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImg == null) {
        break missingId;
      }

      id = R.id.qrcode_view;
      QRCodeView qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      id = R.id.ripple_iv;
      AppCompatImageView rippleIv = ViewBindings.findChildViewById(rootView, id);
      if (rippleIv == null) {
        break missingId;
      }

      id = R.id.tv_address;
      UTTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      UTTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_id;
      UTTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_stay_time;
      UTTextView tvStayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; many share a type, so
      // swapping two of the same type would still compile but bind the wrong views. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ShareLocationBinding((ConstraintLayout) rootView, avatarIv, avatarLayout, barView,
          cardLayout, ivBack, mapCover, mapView, markerBg, markerFootIv, nicknameTv, qrcodeImg,
          qrcodeView, rippleIv, tvAddress, tvDescribe, tvId, tvName, tvStayTime, tvTime);
    }
    // Turns the numeric id into its resource name for the message. The order of the checks decides
    // the name: if both tv_id and tv_time are absent, the message names tv_id, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so a caller never gets a half-filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
