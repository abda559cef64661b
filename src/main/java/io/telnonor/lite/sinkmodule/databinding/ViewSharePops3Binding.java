/*
 * Inflates view_share_pops_3 or binds an existing root, holding its FrameLayout root and six child
 * views as final fields. inflate hands the new view to bind, and bind checks each required ID in
 * turn. A complete set yields a binding; the first gap ends the search and raises a
 * NullPointerException naming that resource.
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

public final class ViewSharePops3Binding implements ViewBinding {
  /**
   * The root field is private, so callers reach it only through getRoot.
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
  public final UTTextView tvID;

  @NonNull
  public final UTTextView tvName;

  /**
   * Callers cannot construct this directly; bind is the only path and guarantees every argument is
   * non-null.
   */
  private ViewSharePops3Binding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgPops,
      @NonNull QRCodeView imgQRCode, @NonNull AvatarOnlineImageView imgUserAvatar,
      @NonNull PhysicsLayout lytPops, @NonNull UTTextView tvID, @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.imgPops = imgPops;
    this.imgQRCode = imgQRCode;
    this.imgUserAvatar = imgUserAvatar;
    this.lytPops = lytPops;
    this.tvID = tvID;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSharePops3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with no parent and no attach, leaving the root outside any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSharePops3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, since it is used only as a source of layout parameters. The
    // explicit addView below attaches the root when requested, and for that parent must not be
    // null.
    View root = inflater.inflate(R.layout.view_share_pops_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSharePops3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment precedes its lookup. On a break, id therefore still names the missing
    // view: if imgUserAvatar is absent, the two earlier views were found and id equals
    // R.id.imgUserAvatar.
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
      PhysicsLayout lytPops = ViewBindings.findChildViewById(rootView, id);
      if (lytPops == null) {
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

      // All six children have been found at this point; the FrameLayout cast is the one remaining
      // step that can fail.
      return new ViewSharePops3Binding((FrameLayout) rootView, imgPops, imgQRCode, imgUserAvatar,
          lytPops, tvID, tvName);
    }
    // getResourceName resolves the ID that triggered the break into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
