/*
 * Binds the tips-popup layout, either by inflating layout_tips_popup or by wrapping a view tree
 * that already exists, and exposes its sixteen child views as public final fields. Both inflate
 * overloads build the tree and hand it to bind. bind looks up every required child before it calls
 * the private constructor, so a binding that exists never holds a null view. A layout that lacks
 * any required ID fails at bind time with a NullPointerException that names that ID.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.view.RainbowBKView;
import io.cybezo.utwidget.UTTextView;

public final class LayoutTipsPopupBinding implements ViewBinding {
  /**
   * getRoot returns this field; it holds the same FrameLayout as the public rootView field below.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayoutCompat dlgView;

  @NonNull
  public final RainbowBKView rainbowView;

  /**
   * Not a child lookup: bind casts the inflated root itself into this field, so it and rootView_
   * are one object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView selectImage;

  @NonNull
  public final LinearLayout selectRootView;

  @NonNull
  public final UTTextView selectText;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvContentSecond;

  @NonNull
  public final UTTextView tvDoubleCancel;

  @NonNull
  public final UTTextView tvLeft;

  @NonNull
  public final UTTextView tvOk;

  @NonNull
  public final UTTextView tvRight;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final LinearLayoutCompat typeDoubleCancel;

  @NonNull
  public final LinearLayoutCompat typeOK;

  @NonNull
  public final LinearLayoutCompat typeOption;

  private LayoutTipsPopupBinding(@NonNull FrameLayout rootView_, @NonNull LinearLayoutCompat dlgView,
      @NonNull RainbowBKView rainbowView, @NonNull FrameLayout rootView,
      @NonNull AppCompatImageView selectImage, @NonNull LinearLayout selectRootView,
      @NonNull UTTextView selectText, @NonNull UTTextView tvContent,
      @NonNull UTTextView tvContentSecond, @NonNull UTTextView tvDoubleCancel,
      @NonNull UTTextView tvLeft, @NonNull UTTextView tvOk, @NonNull UTTextView tvRight,
      @NonNull UTTextView tvTitle, @NonNull LinearLayoutCompat typeDoubleCancel,
      @NonNull LinearLayoutCompat typeOK, @NonNull LinearLayoutCompat typeOption) {
    this.rootView_ = rootView_;
    this.dlgView = dlgView;
    this.rainbowView = rainbowView;
    this.rootView = rootView;
    this.selectImage = selectImage;
    this.selectRootView = selectRootView;
    this.selectText = selectText;
    this.tvContent = tvContent;
    this.tvContentSecond = tvContentSecond;
    this.tvDoubleCancel = tvDoubleCancel;
    this.tvLeft = tvLeft;
    this.tvOk = tvOk;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.typeDoubleCancel = typeDoubleCancel;
    this.typeOK = typeOK;
    this.typeOption = typeOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached from
   * any hierarchy.
   */
  @NonNull
  public static LayoutTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params here; attaching
    // is done by addView below, so the root that bind receives is the inflated view and not the
    // parent. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and stops at the first absent one, so a layout
   * missing several IDs reports only the earliest in this sequence.
   */
  @NonNull
  public static LayoutTipsPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // Every successful path returns from inside this block; control reaches the code after it only
    // through a break, which is why that code can throw unconditionally.
    missingId: {
      id = R.id.dlgView;
      LinearLayoutCompat dlgView = ViewBindings.findChildViewById(rootView, id);
      if (dlgView == null) {
        break missingId;
      }

      id = R.id.rainbow_view;
      RainbowBKView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException, but only after dlgView and rainbow_view were found.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.selectImage;
      AppCompatImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.selectRootView;
      LinearLayout selectRootView = ViewBindings.findChildViewById(rootView, id);
      if (selectRootView == null) {
        break missingId;
      }

      id = R.id.selectText;
      UTTextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentSecond;
      UTTextView tvContentSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSecond == null) {
        break missingId;
      }

      id = R.id.tvDoubleCancel;
      UTTextView tvDoubleCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleCancel == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      UTTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvOk;
      UTTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvRight;
      UTTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.typeDoubleCancel;
      LinearLayoutCompat typeDoubleCancel = ViewBindings.findChildViewById(rootView, id);
      if (typeDoubleCancel == null) {
        break missingId;
      }

      id = R.id.typeOK;
      LinearLayoutCompat typeOK = ViewBindings.findChildViewById(rootView, id);
      if (typeOK == null) {
        break missingId;
      }

      id = R.id.typeOption;
      LinearLayoutCompat typeOption = ViewBindings.findChildViewById(rootView, id);
      if (typeOption == null) {
        break missingId;
      }

      // The first argument fills rootView_ and the local rootView_ fills the public rootView, so
      // both fields get the same cast root.
      return new LayoutTipsPopupBinding((FrameLayout) rootView, dlgView, rainbowView, rootView_,
          selectImage, selectRootView, selectText, tvContent, tvContentSecond, tvDoubleCancel,
          tvLeft, tvOk, tvRight, tvTitle, typeDoubleCancel, typeOK, typeOption);
    }
    // Example: if only tvOk is absent, id still holds R.id.tvOk at the break, and the message ends
    // with that entry's resource name, such as ":id/tvOk".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
