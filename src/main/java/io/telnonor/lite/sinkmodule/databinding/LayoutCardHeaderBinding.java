/*
 * Builds a typed holder over the card header layout so callers reach its thirty-one child views
 * through final fields instead of repeated id lookups. Both inflate overloads end in bind. bind
 * walks the inflated tree, collects each required child in a fixed order, and passes them with the
 * root to the private constructor. A binding is therefore either complete or not made at all,
 * because any missing child makes bind throw, naming the first id it could not find. The fields
 * are set once and the class keeps no other state.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.mine.view.AddFriendView;
import io.cybezo.ui.mine.view.SkeletonView;
import io.cybezo.utwidget.UTTextView;

/**
 * Implements ViewBinding so generic code can get the inflated tree through getRoot without knowing
 * the concrete binding type.
 */
public final class LayoutCardHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * LinearLayoutCompat, so the layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public field below is assigned once in the constructor from a lookup that bind has
   * already checked for null, so readers may use them without null checks for the life of the
   * binding.
   */
  @NonNull
  public final AddFriendView btnAddFriend;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final FrameLayout btnPops;

  @NonNull
  public final UTTextView btnPopsDefault;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final FrameLayout btnVisitor;

  /**
   * Typed as the custom AvatarOnlineImageView. If the layout declares a different class under this
   * id, the assignment in bind fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgCamera;

  @NonNull
  public final AppCompatImageView imgCertificate;

  @NonNull
  public final AppCompatImageView imgContacts;

  @NonNull
  public final AppCompatImageView imgLocationMode;

  @NonNull
  public final AppCompatImageView imgPopsChange;

  @NonNull
  public final AppCompatImageView imgQRCode;

  @NonNull
  public final AppCompatImageView imgSex;

  @NonNull
  public final AppCompatImageView imgVip;

  @NonNull
  public final AppCompatImageView imgVisitor;

  @NonNull
  public final AppCompatImageView imgWidget;

  @NonNull
  public final LinearLayoutCompat layoutCode;

  @NonNull
  public final LinearLayoutCompat lytApply;

  @NonNull
  public final FrameLayout lytAvatar;

  @NonNull
  public final FrameLayout lytChat;

  @NonNull
  public final FrameLayout lytHeader;

  @NonNull
  public final LinearLayoutCompat lytName;

  @NonNull
  public final FrameLayout lytSex;

  @NonNull
  public final SkeletonView skeChat;

  @NonNull
  public final FrameLayout skeHeader;

  @NonNull
  public final UTTextView tvId;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvPopsCount;

  @NonNull
  public final UTTextView tvRealName;

  @NonNull
  public final UTTextView tvVisitor;

  /**
   * Private so that instances come only from bind, which has already made sure every argument was
   * found. No argument is checked again here.
   */
  private LayoutCardHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AddFriendView btnAddFriend, @NonNull ImageView btnChat, @NonNull FrameLayout btnPops,
      @NonNull UTTextView btnPopsDefault, @NonNull ImageView btnSetting,
      @NonNull FrameLayout btnVisitor, @NonNull AvatarOnlineImageView imgAvatar,
      @NonNull AppCompatImageView imgCamera, @NonNull AppCompatImageView imgCertificate,
      @NonNull AppCompatImageView imgContacts, @NonNull AppCompatImageView imgLocationMode,
      @NonNull AppCompatImageView imgPopsChange, @NonNull AppCompatImageView imgQRCode,
      @NonNull AppCompatImageView imgSex, @NonNull AppCompatImageView imgVip,
      @NonNull AppCompatImageView imgVisitor, @NonNull AppCompatImageView imgWidget,
      @NonNull LinearLayoutCompat layoutCode, @NonNull LinearLayoutCompat lytApply,
      @NonNull FrameLayout lytAvatar, @NonNull FrameLayout lytChat, @NonNull FrameLayout lytHeader,
      @NonNull LinearLayoutCompat lytName, @NonNull FrameLayout lytSex, @NonNull SkeletonView skeChat,
      @NonNull FrameLayout skeHeader, @NonNull UTTextView tvId, @NonNull UTTextView tvName,
      @NonNull UTTextView tvPopsCount, @NonNull UTTextView tvRealName,
      @NonNull UTTextView tvVisitor) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.btnChat = btnChat;
    this.btnPops = btnPops;
    this.btnPopsDefault = btnPopsDefault;
    this.btnSetting = btnSetting;
    this.btnVisitor = btnVisitor;
    this.imgAvatar = imgAvatar;
    this.imgCamera = imgCamera;
    this.imgCertificate = imgCertificate;
    this.imgContacts = imgContacts;
    this.imgLocationMode = imgLocationMode;
    this.imgPopsChange = imgPopsChange;
    this.imgQRCode = imgQRCode;
    this.imgSex = imgSex;
    this.imgVip = imgVip;
    this.imgVisitor = imgVisitor;
    this.imgWidget = imgWidget;
    this.layoutCode = layoutCode;
    this.lytApply = lytApply;
    this.lytAvatar = lytAvatar;
    this.lytChat = lytChat;
    this.lytHeader = lytHeader;
    this.lytName = lytName;
    this.lytSex = lytSex;
    this.skeChat = skeChat;
    this.skeHeader = skeHeader;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvPopsCount = tvPopsCount;
    this.tvRealName = tvRealName;
    this.tvVisitor = tvVisitor;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the top of the inflated header, the view to add to a container or hand to a dialog
    // or activity.
    return rootView;
  }

  @NonNull
  public static LayoutCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, so the root's
    // own layout_width and layout_height attributes are not turned into layout parameters at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so that the returned
    // view is the layout root rather than the parent. The parent only supplies layout parameters,
    // and the view is attached on the next line. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root is already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCardHeaderBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so when a check breaks out, id still holds the
    // resource that was missing and the code after the block can report it. Reaching the return
    // inside the block means nothing was missing.
    missingId: {
      // Checks run in this fixed order, so if several views are absent the error names only the
      // first one. For example, with both btnChat and tvName missing, only btnChat is reported.
      id = R.id.btnAddFriend;
      // findChildViewById searches the tree below rootView's children, not rootView itself, and
      // returns null when no descendant carries the id.
      AddFriendView btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btnChat;
      ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnPops;
      FrameLayout btnPops = ViewBindings.findChildViewById(rootView, id);
      if (btnPops == null) {
        break missingId;
      }

      id = R.id.btnPopsDefault;
      UTTextView btnPopsDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnPopsDefault == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnVisitor;
      FrameLayout btnVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btnVisitor == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      AppCompatImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgCertificate;
      AppCompatImageView imgCertificate = ViewBindings.findChildViewById(rootView, id);
      if (imgCertificate == null) {
        break missingId;
      }

      id = R.id.imgContacts;
      AppCompatImageView imgContacts = ViewBindings.findChildViewById(rootView, id);
      if (imgContacts == null) {
        break missingId;
      }

      id = R.id.imgLocationMode;
      AppCompatImageView imgLocationMode = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationMode == null) {
        break missingId;
      }

      id = R.id.imgPopsChange;
      AppCompatImageView imgPopsChange = ViewBindings.findChildViewById(rootView, id);
      if (imgPopsChange == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      AppCompatImageView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.imgSex;
      AppCompatImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.imgVip;
      AppCompatImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.imgVisitor;
      AppCompatImageView imgVisitor = ViewBindings.findChildViewById(rootView, id);
      if (imgVisitor == null) {
        break missingId;
      }

      id = R.id.imgWidget;
      AppCompatImageView imgWidget = ViewBindings.findChildViewById(rootView, id);
      if (imgWidget == null) {
        break missingId;
      }

      id = R.id.layoutCode;
      LinearLayoutCompat layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.lytApply;
      LinearLayoutCompat lytApply = ViewBindings.findChildViewById(rootView, id);
      if (lytApply == null) {
        break missingId;
      }

      id = R.id.lytAvatar;
      FrameLayout lytAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lytAvatar == null) {
        break missingId;
      }

      id = R.id.lytChat;
      FrameLayout lytChat = ViewBindings.findChildViewById(rootView, id);
      if (lytChat == null) {
        break missingId;
      }

      id = R.id.lytHeader;
      FrameLayout lytHeader = ViewBindings.findChildViewById(rootView, id);
      if (lytHeader == null) {
        break missingId;
      }

      id = R.id.lytName;
      LinearLayoutCompat lytName = ViewBindings.findChildViewById(rootView, id);
      if (lytName == null) {
        break missingId;
      }

      id = R.id.lytSex;
      FrameLayout lytSex = ViewBindings.findChildViewById(rootView, id);
      if (lytSex == null) {
        break missingId;
      }

      id = R.id.skeChat;
      SkeletonView skeChat = ViewBindings.findChildViewById(rootView, id);
      if (skeChat == null) {
        break missingId;
      }

      id = R.id.skeHeader;
      FrameLayout skeHeader = ViewBindings.findChildViewById(rootView, id);
      if (skeHeader == null) {
        break missingId;
      }

      id = R.id.tvId;
      UTTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPopsCount;
      UTTextView tvPopsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPopsCount == null) {
        break missingId;
      }

      id = R.id.tvRealName;
      UTTextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tvVisitor;
      UTTextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      // The cast of rootView happens only after all thirty-one lookups succeed. A root that is not
      // a LinearLayoutCompat throws ClassCastException here, not the missing-view error.
      return new LayoutCardHeaderBinding((LinearLayoutCompat) rootView, btnAddFriend, btnChat,
          btnPops, btnPopsDefault, btnSetting, btnVisitor, imgAvatar, imgCamera, imgCertificate,
          imgContacts, imgLocationMode, imgPopsChange, imgQRCode, imgSex, imgVip, imgVisitor,
          imgWidget, layoutCode, lytApply, lytAvatar, lytChat, lytHeader, lytName, lytSex, skeChat,
          skeHeader, tvId, tvName, tvPopsCount, tvRealName, tvVisitor);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message says which view is absent instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException whether the binding was requested through
    // inflate or directly through bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
