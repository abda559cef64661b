/*
 * Holds typed references to the views of the share_planet_card_layout resource, so callers reach
 * them without repeated id lookups. Either inflate overload reads the layout and passes the new
 * root to bind. bind resolves thirteen child views by id in a fixed order and only then calls the
 * private constructor. If a view is missing, construction stops with an exception naming that id.
 * Every field is final and set once, so a binding object stays tied to the views of one inflated
 * tree.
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

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.utwidget.UTTextView;

public final class SharePlanetCardLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it receives, so it
   * is the same object the caller inflated or supplied.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPlanet;

  @NonNull
  public final QRCodeView ivQrCode;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final FrameLayout qrLay;

  @NonNull
  public final UTTextView tvPlanetDesc;

  @NonNull
  public final UTTextView tvPlanetTitle;

  @NonNull
  public final UTTextView tvTitle;

  private SharePlanetCardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCopy, @NonNull ImageView ivDownload, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPlanet, @NonNull QRCodeView ivQrCode, @NonNull ImageView ivShare,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layoutCard,
      @NonNull FrameLayout qrLay, @NonNull UTTextView tvPlanetDesc, @NonNull UTTextView tvPlanetTitle,
      @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCopy = ivCopy;
    this.ivDownload = ivDownload;
    this.ivIcon = ivIcon;
    this.ivPlanet = ivPlanet;
    this.ivQrCode = ivQrCode;
    this.ivShare = ivShare;
    this.layout = layout;
    this.layoutCard = layoutCard;
    this.qrLay = qrLay;
    this.tvPlanetDesc = tvPlanetDesc;
    this.tvPlanetTitle = tvPlanetTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePlanetCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped until the view is added somewhere that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePlanetCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot is false, so the addView below is the only place the view joins the parent.
    View root = inflater.inflate(R.layout.share_planet_card_layout, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so callers that
    // ask for attachment must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePlanetCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, and id is reassigned before each one, so on a break it
    // holds the id being checked. For example, if iv_bg and iv_copy exist but iv_download does
    // not, the block exits with id equal to R.id.iv_download and no later view is searched.
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches the children of rootView and their descendants, so the root
      // itself is never matched. The result's type comes from the variable it is assigned to, so a
      // view of another class fails with ClassCastException rather than returning null.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_planet;
      ImageView ivPlanet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanet == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      QRCodeView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_card;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.qr_lay;
      FrameLayout qrLay = ViewBindings.findChildViewById(rootView, id);
      if (qrLay == null) {
        break missingId;
      }

      id = R.id.tv_planet_desc;
      UTTextView tvPlanetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetDesc == null) {
        break missingId;
      }

      id = R.id.tv_planet_title;
      UTTextView tvPlanetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new SharePlanetCardLayoutBinding((ConstraintLayout) rootView, ivBg, ivCopy,
          ivDownload, ivIcon, ivPlanet, ivQrCode, ivShare, layout, layoutCard, qrLay, tvPlanetDesc,
          tvPlanetTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
