/*
 * Inflates view_share_pops_1 or binds an existing root, then holds its FrameLayout root and eight
 * child views resolved by ID. Control always passes through bind, which checks the eight lookups
 * in declaration order and either builds the binding or throws with the name of the first view it
 * could not find. Every public field is final and is non-null for the life of the binding, so
 * callers may read them without checks.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.mine.pops.view.PhysicsLayout;
import io.cybezo.utwidget.UTTextView;

public final class ViewSharePops1Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which satisfies the ViewBinding contract for the
   * outer container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgPops;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final AvatarOnlineImageView imgUserAvatar;

  @NonNull
  public final PhysicsLayout lytPops;

  @NonNull
  public final UTTextView popsTxt;

  @NonNull
  public final UTTextView titleTxt;

  @NonNull
  public final UTTextView tvID;

  @NonNull
  public final UTTextView tvName;

  /**
   * Only bind calls this constructor, and only once all eight lookups have succeeded.
   */
  private ViewSharePops1Binding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgPops,
      @NonNull QRCodeView imgQRCode, @NonNull AvatarOnlineImageView imgUserAvatar,
      @NonNull PhysicsLayout lytPops, @NonNull UTTextView popsTxt, @NonNull UTTextView titleTxt,
      @NonNull UTTextView tvID, @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.imgPops = imgPops;
    this.imgQRCode = imgQRCode;
    this.imgUserAvatar = imgUserAvatar;
    this.lytPops = lytPops;
    this.popsTxt = popsTxt;
    this.titleTxt = titleTxt;
    this.tvID = tvID;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSharePops1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: there is no parent and no attach, so layout parameters are not
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSharePops1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. addView below does that step only when
    // asked, which means a true attachToParent with a null parent fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_share_pops_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSharePops1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, and id still holds that
    // lookup's ID because each assignment comes before its find.
    missingId: {
      id = R.id.imgPops;
      AppCompatImageView imgPops = ViewBindings.findChildViewById(rootView, id);
      if (imgPops == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      QRCodeView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.imgUserAvatar;
      AvatarOnlineImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.lytPops;
      // Lookups use findChildViewById, which searches below rootView, so a root whose own ID
      // matched would not count.
      PhysicsLayout lytPops = ViewBindings.findChildViewById(rootView, id);
      if (lytPops == null) {
        break missingId;
      }

      id = R.id.popsTxt;
      UTTextView popsTxt = ViewBindings.findChildViewById(rootView, id);
      if (popsTxt == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      UTTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.tvID;
      UTTextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a FrameLayout would then
      // throw ClassCastException rather than the missing-view error.
      return new ViewSharePops1Binding((FrameLayout) rootView, imgPops, imgQRCode, imgUserAvatar,
          lytPops, popsTxt, titleTxt, tvID, tvName);
    }
    // Reached only through a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
