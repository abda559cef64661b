/*
 * Holds typed references to the views of relation_share_style1_layout, whose root is a
 * ConstraintLayout. The views are a bottom background view, two avatars, a QR code view, and four
 * text views for a title, two names and a time. The inflate overloads build the tree detached,
 * optionally add it to a parent, then pass it to bind. bind looks up each of the eight views by id
 * in a fixed order and builds the holder only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.ui.mine.view.TineAvatar;
import io.cybezo.utwidget.UTTextView;

public final class RelationShareStyle1LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup without a cast.
   */
  @NonNull
  public final View bottomBgView;

  @NonNull
  public final TineAvatar imgAvatar1;

  @NonNull
  public final TineAvatar imgAvatar2;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final UTTextView titleTv;

  @NonNull
  public final UTTextView tvName1;

  @NonNull
  public final UTTextView tvName2;

  @NonNull
  public final UTTextView tvTime;

  private RelationShareStyle1LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBgView, @NonNull TineAvatar imgAvatar1, @NonNull TineAvatar imgAvatar2,
      @NonNull QRCodeView imgQRCode, @NonNull UTTextView titleTv, @NonNull UTTextView tvName1,
      @NonNull UTTextView tvName2, @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.bottomBgView = bottomBgView;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgQRCode = imgQRCode;
    this.titleTv = titleTv;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from the given LayoutInflater. Automatically calls LayoutInflater.inflate(...).
   */
  @NonNull
  public static RelationShareStyle1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given LayoutInflater as child of the given parent ViewGroup. Automatically calls LayoutInflater.inflate(...).
   */
  @NonNull
  public static RelationShareStyle1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. When attachToParent is
    // true, addView below needs a non-null parent or it throws.
    View root = inflater.inflate(R.layout.relation_share_style1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationShareStyle1LayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so leaving the block reports the first view not found.
    // For example, if imgQRCode is absent after bottomBgView and both avatars were found, id holds
    // R.id.imgQRCode, and titleTv through tvTime are never searched for.
    missingId: {
      id = R.id.bottomBgView;
      View bottomBgView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgView == null) {
        break missingId;
      }

      id = R.id.imgAvatar1;
      TineAvatar imgAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar1 == null) {
        break missingId;
      }

      id = R.id.imgAvatar2;
      TineAvatar imgAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar2 == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      QRCodeView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UTTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvName1;
      UTTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      UTTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException. The cast root
      // is what getRoot returns.
      return new RelationShareStyle1LayoutBinding((ConstraintLayout) rootView, bottomBgView,
          imgAvatar1, imgAvatar2, imgQRCode, titleTv, tvName1, tvName2, tvTime);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
