/*
 * Wraps one inflated share layout so callers get typed, non-null references to its nine named
 * child views and its ConstraintLayout root. Both inflate overloads build the tree from
 * relation_share_style2_layout and pass it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up each child by id in a fixed order and constructs the binding only when
 * every lookup succeeds, so a constructed instance never holds a null field. The instance keeps no
 * other state and does no work after construction.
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

public final class RelationShareStyle2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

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

  /**
   * Reachable only from bind, after each of the nine lookups has returned a non-null view.
   */
  private RelationShareStyle2LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View bottomBgView, @NonNull TineAvatar imgAvatar1, @NonNull TineAvatar imgAvatar2,
      @NonNull QRCodeView imgQRCode, @NonNull UTTextView titleTv, @NonNull UTTextView tvName1,
      @NonNull UTTextView tvName2, @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.bgView = bgView;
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

  @NonNull
  public static RelationShareStyle2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container LayoutParams and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationShareStyle2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams for the root's layout attributes;
    // attaching is done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.relation_share_style2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationShareStyle2LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the view that failed. For
    // example, if bgView and bottomBgView are found but imgAvatar1 is not, id is R.id.imgAvatar1
    // when control reaches the throw.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new RelationShareStyle2LayoutBinding((ConstraintLayout) rootView, bgView,
          bottomBgView, imgAvatar1, imgAvatar2, imgQRCode, titleTv, tvName1, tvName2, tvTime);
    }
    // getResourceName returns the id in package:type/entry form, so the message names the exact
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
