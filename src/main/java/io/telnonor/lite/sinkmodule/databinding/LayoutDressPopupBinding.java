/*
 * Binds the dress popup layout: a FrameLayout root holding a dlgView panel with text views for
 * title, content, need, remain and ok, plus the typeOK and unlockVip containers and unlockVipTV.
 * bind finds these nine children in a fixed order and stops at the first one missing, throwing
 * with its resource name. When all are found, the private constructor stores them together with
 * the root, which serves both getRoot and the public rootView field. Fields never change after
 * construction.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class LayoutDressPopupBinding implements ViewBinding {
  /**
   * Underscored because the public rootView field already uses the plain name. Both are set to the
   * same root view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayoutCompat dlgView;

  /**
   * Not located by id. bind passes the root itself, so this field and getRoot return one object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvNeed;

  @NonNull
  public final UTTextView tvOk;

  @NonNull
  public final UTTextView tvRemain;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Typed as LinearLayoutCompat, as is unlockVip below. If the layout gives either id a different
   * view class, bind throws ClassCastException at the lookup instead of the missing-view error.
   */
  @NonNull
  public final LinearLayoutCompat typeOK;

  @NonNull
  public final LinearLayoutCompat unlockVip;

  @NonNull
  public final UTTextView unlockVipTV;

  private LayoutDressPopupBinding(@NonNull FrameLayout rootView_,
      @NonNull LinearLayoutCompat dlgView, @NonNull FrameLayout rootView,
      @NonNull UTTextView tvContent, @NonNull UTTextView tvNeed, @NonNull UTTextView tvOk,
      @NonNull UTTextView tvRemain, @NonNull UTTextView tvTitle,
      @NonNull LinearLayoutCompat typeOK, @NonNull LinearLayoutCompat unlockVip,
      @NonNull UTTextView unlockVipTV) {
    this.rootView_ = rootView_;
    this.dlgView = dlgView;
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNeed = tvNeed;
    this.tvOk = tvOk;
    this.tvRemain = tvRemain;
    this.tvTitle = tvTitle;
    this.typeOK = typeOK;
    this.unlockVip = unlockVip;
    this.unlockVipTV = unlockVipTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutDressPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDressPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the popup's own root rather than the
    // parent. Attaching is then done by addView, which throws NullPointerException if the flag is
    // true but parent is null.
    View root = inflater.inflate(R.layout.layout_dress_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDressPopupBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dlgView;
      LinearLayoutCompat dlgView = ViewBindings.findChildViewById(rootView, id);
      if (dlgView == null) {
        break missingId;
      }

      // The cast follows the dlgView lookup, so a missing dlgView is reported before a
      // non-FrameLayout root would fail here.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // From here the lookups run in order, tvContent first and unlockVipTV last. With both tvNeed
      // and unlockVip absent, only tvNeed is named.
      id = R.id.tvContent;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNeed;
      UTTextView tvNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNeed == null) {
        break missingId;
      }

      id = R.id.tvOk;
      UTTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      UTTextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.typeOK;
      LinearLayoutCompat typeOK = ViewBindings.findChildViewById(rootView, id);
      if (typeOK == null) {
        break missingId;
      }

      id = R.id.unlockVip;
      LinearLayoutCompat unlockVip = ViewBindings.findChildViewById(rootView, id);
      if (unlockVip == null) {
        break missingId;
      }

      id = R.id.unlockVipTV;
      UTTextView unlockVipTV = ViewBindings.findChildViewById(rootView, id);
      if (unlockVipTV == null) {
        break missingId;
      }

      // The same FrameLayout goes in as first and third argument, for the private root and the
      // public rootView field.
      return new LayoutDressPopupBinding((FrameLayout) rootView, dlgView, rootView_, tvContent,
          tvNeed, tvOk, tvRemain, tvTitle, typeOK, unlockVip, unlockVipTV);
    }
    // Builds the message from the full resource name of the id left by the last failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
