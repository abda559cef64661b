/*
 * Inflates view_share_star_lock or binds a root that already exists, and exposes the FrameLayout
 * root together with eleven child views: an ImageView, a QRCodeView, a LinearLayout, three
 * StrokeTextViews and five UTTextViews. The inflate overloads both pass their result to bind, the
 * single place where instances are created. bind runs eleven lookups in declaration order and
 * returns only when all of them succeed; on the first failure it throws a NullPointerException
 * carrying that view's resource name. After construction the fields are final and never null.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.StrokeTextView;

public final class ViewShareStarLockBinding implements ViewBinding {
  /**
   * Private and final; getRoot returns it as the outer container of the layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPlanet;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final UTTextView tvClockNotice;

  @NonNull
  public final UTTextView tvPlantName;

  @NonNull
  public final StrokeTextView tvRank;

  @NonNull
  public final StrokeTextView tvTime1;

  @NonNull
  public final StrokeTextView tvTime2;

  @NonNull
  public final UTTextView tvTimeNotice;

  @NonNull
  public final UTTextView tvUserId;

  @NonNull
  public final UTTextView tvUserName;

  /**
   * The constructor is private, and bind invokes it only when all eleven views are present, so no
   * field is ever null.
   */
  private ViewShareStarLockBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgPlanet,
      @NonNull QRCodeView imgQRCode, @NonNull LinearLayout llTime,
      @NonNull UTTextView tvClockNotice, @NonNull UTTextView tvPlantName,
      @NonNull StrokeTextView tvRank, @NonNull StrokeTextView tvTime1,
      @NonNull StrokeTextView tvTime2, @NonNull UTTextView tvTimeNotice,
      @NonNull UTTextView tvUserId, @NonNull UTTextView tvUserName) {
    this.rootView = rootView;
    this.imgPlanet = imgPlanet;
    this.imgQRCode = imgQRCode;
    this.llTime = llTime;
    this.tvClockNotice = tvClockNotice;
    this.tvPlantName = tvPlantName;
    this.tvRank = tvRank;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTimeNotice = tvTimeNotice;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareStarLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the inflated root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareStarLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, addView below does
    // it, and in that case parent must be non-null or a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.view_share_star_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareStarLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block for early exit. A null from any lookup breaks straight to the throw, skipping
    // the later lookups and the constructor.
    missingId: {
      // id changes before every find, so its value at a break identifies the first missing child.
      // For example, a missing tvRank leaves id equal to R.id.tvRank after five successful
      // lookups.
      id = R.id.imgPlanet;
      ImageView imgPlanet = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanet == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      QRCodeView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tvClockNotice;
      UTTextView tvClockNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvClockNotice == null) {
        break missingId;
      }

      id = R.id.tvPlantName;
      UTTextView tvPlantName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      StrokeTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // tvTime1 and tvTime2 are looked up as separate IDs; a layout missing either one fails the
      // whole bind.
      id = R.id.tvTime1;
      StrokeTextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      StrokeTextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tvTimeNotice;
      UTTextView tvTimeNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNotice == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      UTTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      UTTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eleven children are resolved. A root of
      // another type fails here with ClassCastException, not with the missing-view message.
      return new ViewShareStarLockBinding((FrameLayout) rootView, imgPlanet, imgQRCode, llTime,
          tvClockNotice, tvPlantName, tvRank, tvTime1, tvTime2, tvTimeNotice, tvUserId, tvUserName);
    }
    // Runs only after a break, turning the failing numeric ID into its resource name so the
    // message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
