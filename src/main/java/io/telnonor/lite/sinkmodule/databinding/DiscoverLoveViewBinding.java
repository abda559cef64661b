/*
 * Holds typed references to the ten child views of discover_love_view, which inflate adds straight
 * into a parent the caller supplies rather than giving them a root of their own. bind looks each
 * child up by id under the given root, in declaration order, and builds the binding only when
 * every lookup succeeds. The first missing id ends the chain and is reported by its resource name.
 * Because the views go into the parent, getRoot returns that parent, not a view from the layout.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.cybezo.ui.discover.view.RelationItemView;
import io.cybezo.ui.im.view.UserStatusItemView;
import io.cybezo.utwidget.UTTextView;

public final class DiscoverLoveViewBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or whatever view the caller gave to bind; this class never
   * creates it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowIm;

  @NonNull
  public final UTTextView batteryTxt;

  @NonNull
  public final UTTextView distanceTxt;

  @NonNull
  public final RelationItemView loveAvatar;

  @NonNull
  public final UTTextView loveDayTxt;

  @NonNull
  public final LottieTextView loveName;

  @NonNull
  public final UserStatusItemView loveState;

  @NonNull
  public final FrameLayout loveStateLay;

  @NonNull
  public final ImageView moodIm;

  @NonNull
  public final FrameLayout moodImBk;

  /**
   * Private, so instances come only from bind, which has already found all ten views.
   */
  private DiscoverLoveViewBinding(@NonNull View rootView, @NonNull ImageView arrowIm,
      @NonNull UTTextView batteryTxt, @NonNull UTTextView distanceTxt,
      @NonNull RelationItemView loveAvatar, @NonNull UTTextView loveDayTxt,
      @NonNull LottieTextView loveName, @NonNull UserStatusItemView loveState,
      @NonNull FrameLayout loveStateLay, @NonNull ImageView moodIm, @NonNull FrameLayout moodImBk) {
    this.rootView = rootView;
    this.arrowIm = arrowIm;
    this.batteryTxt = batteryTxt;
    this.distanceTxt = distanceTxt;
    this.loveAvatar = loveAvatar;
    this.loveDayTxt = loveDayTxt;
    this.loveName = loveName;
    this.loveState = loveState;
    this.loveStateLay = loveStateLay;
    this.moodIm = moodIm;
    this.moodImBk = moodImBk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverLoveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because this layout can only be attached to an existing parent; a null
    // parent fails here with the message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent itself is the view
    // that bind then searches.
    inflater.inflate(R.layout.discover_love_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DiscoverLoveViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the code below the block knows which one
    // was missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block; only the return inside it
    // skips the exception below.
    missingId: {
      id = R.id.arrowIm;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing carries the id. The result is cast to the declared type, so a view of another
      // class throws ClassCastException rather than taking the missing-id path.
      ImageView arrowIm = ViewBindings.findChildViewById(rootView, id);
      if (arrowIm == null) {
        break missingId;
      }

      id = R.id.batteryTxt;
      UTTextView batteryTxt = ViewBindings.findChildViewById(rootView, id);
      if (batteryTxt == null) {
        break missingId;
      }

      id = R.id.distanceTxt;
      UTTextView distanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (distanceTxt == null) {
        break missingId;
      }

      id = R.id.loveAvatar;
      RelationItemView loveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loveAvatar == null) {
        break missingId;
      }

      id = R.id.loveDayTxt;
      UTTextView loveDayTxt = ViewBindings.findChildViewById(rootView, id);
      if (loveDayTxt == null) {
        break missingId;
      }

      // This view's id is love_name while the field is loveName, so a rename in the layout must
      // keep that id.
      id = R.id.love_name;
      LottieTextView loveName = ViewBindings.findChildViewById(rootView, id);
      if (loveName == null) {
        break missingId;
      }

      id = R.id.loveState;
      UserStatusItemView loveState = ViewBindings.findChildViewById(rootView, id);
      if (loveState == null) {
        break missingId;
      }

      id = R.id.loveStateLay;
      FrameLayout loveStateLay = ViewBindings.findChildViewById(rootView, id);
      if (loveStateLay == null) {
        break missingId;
      }

      id = R.id.moodIm;
      ImageView moodIm = ViewBindings.findChildViewById(rootView, id);
      if (moodIm == null) {
        break missingId;
      }

      id = R.id.moodImBk;
      FrameLayout moodImBk = ViewBindings.findChildViewById(rootView, id);
      if (moodImBk == null) {
        break missingId;
      }

      return new DiscoverLoveViewBinding(rootView, arrowIm, batteryTxt, distanceTxt, loveAvatar,
          loveDayTxt, loveName, loveState, loveStateLay, moodIm, moodImBk);
    }
    // Turns the numeric id into its full resource name, of the form package:id/moodImBk, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
