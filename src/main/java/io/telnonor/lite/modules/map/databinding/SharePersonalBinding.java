/*
 * Binds the views of the share_personal layout to typed, non-null fields so the screen's code can
 * reach them directly. The two inflate overloads create the layout and pass it to bind, and bind
 * can also be called on a tree that was inflated some other way. bind looks up thirty-one child
 * views by id in a fixed order and constructs the binding only when all of them exist; on the
 * first absent id it stops and throws an exception carrying that id's resource name. The private
 * constructor only stores references, so every field is final and non-null once a binding exists,
 * and getRoot returns the layout's top-level ConstraintLayout.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.QRCodeView;
import io.telnonor.lite.view.TouchView;
import io.cybezo.utwidget.UTTextView;

public final class SharePersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout dataLayout;

  /**
   * Declared as FootstepMapLayer, so the view under footstep_map_layer must be of that class or a
   * subclass, or bind fails with a cast error rather than the missing-view error.
   */
  @NonNull
  public final FootstepMapLayer footstepMapLayer;

  /**
   * item1 through item4 map one to one onto the ids item_1 through item_4, and each is checked
   * separately, so any one of them missing aborts the bind.
   */
  @NonNull
  public final ConstraintLayout item1;

  @NonNull
  public final ConstraintLayout item2;

  @NonNull
  public final ConstraintLayout item3;

  @NonNull
  public final ConstraintLayout item4;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * layout1 and layout2 come from layout_1 and layout_2 and are found through the same search as
   * every other field, whatever level of the tree they sit at.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final AppCompatImageView mapCover;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final AppCompatImageView qrcodeImg;

  @NonNull
  public final QRCodeView qrcodeView;

  /**
   * Declared as TouchView, so the same cast rule as footstepMapLayer applies to the view under
   * touch_view.
   */
  @NonNull
  public final TouchView touchView;

  @NonNull
  public final UTTextView tvAdd;

  @NonNull
  public final UTTextView tvAddLabel;

  @NonNull
  public final UTTextView tvCity;

  @NonNull
  public final UTTextView tvCityLabel;

  @NonNull
  public final UTTextView tvCountry;

  @NonNull
  public final UTTextView tvCountryLabel;

  @NonNull
  public final UTTextView tvLabel;

  @NonNull
  public final UTTextView tvMoreThan;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvShare;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTimeLabel;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so the only instances come from bind after every reference has been checked for null;
   * it does no further work.
   */
  private SharePersonalBinding(@NonNull ConstraintLayout rootView, @NonNull View barView,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout dataLayout,
      @NonNull FootstepMapLayer footstepMapLayer, @NonNull ConstraintLayout item1,
      @NonNull ConstraintLayout item2, @NonNull ConstraintLayout item3,
      @NonNull ConstraintLayout item4, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull AppCompatImageView mapCover,
      @NonNull UTMapView mapView, @NonNull AppCompatImageView qrcodeImg,
      @NonNull QRCodeView qrcodeView, @NonNull TouchView touchView, @NonNull UTTextView tvAdd,
      @NonNull UTTextView tvAddLabel, @NonNull UTTextView tvCity, @NonNull UTTextView tvCityLabel,
      @NonNull UTTextView tvCountry, @NonNull UTTextView tvCountryLabel,
      @NonNull UTTextView tvLabel, @NonNull UTTextView tvMoreThan, @NonNull UTTextView tvName,
      @NonNull UTTextView tvShare, @NonNull UTTextView tvTime, @NonNull UTTextView tvTimeLabel,
      @NonNull UTTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barView = barView;
    this.cardLayout = cardLayout;
    this.dataLayout = dataLayout;
    this.footstepMapLayer = footstepMapLayer;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.mapCover = mapCover;
    this.mapView = mapView;
    this.qrcodeImg = qrcodeImg;
    this.qrcodeView = qrcodeView;
    this.touchView = touchView;
    this.tvAdd = tvAdd;
    this.tvAddLabel = tvAddLabel;
    this.tvCity = tvCity;
    this.tvCityLabel = tvCityLabel;
    this.tvCountry = tvCountry;
    this.tvCountryLabel = tvCountryLabel;
    this.tvLabel = tvLabel;
    this.tvMoreThan = tvMoreThan;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ViewBinding entry point that hosts use to install the inflated layout, for example as an
    // activity's or fragment's content view.
    return rootView;
  }

  @NonNull
  public static SharePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is offered only so the inflater can build layout params for the root; attaching
    // is left to the addView below, which runs only when attachToParent is true, and parent may be
    // null when it is false.
    View root = inflater.inflate(R.layout.share_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated or not, the tree reaches the caller only through bind, so a share_personal layout
    // lacking any of the thirty-one ids throws here.
    return bind(root);
  }

  @NonNull
  public static SharePersonalBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // All lookups sit inside this labeled block so that any failure can break straight to the
    // single error path after it, carrying only the failing id out of the block.
    missingId: {
      id = R.id.bar_view;
      // findChildViewById searches below rootView's children, not rootView itself, and yields null
      // when no such view exists, which is what each check tests.
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.data_layout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.footstep_map_layer;
      // findChildViewById is generic, so this assignment casts implicitly; a view of an unrelated
      // class under this id throws ClassCastException here instead of returning null.
      FootstepMapLayer footstepMapLayer = ViewBindings.findChildViewById(rootView, id);
      if (footstepMapLayer == null) {
        break missingId;
      }

      id = R.id.item_1;
      ConstraintLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      ConstraintLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      ConstraintLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      ConstraintLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.map_cover;
      AppCompatImageView mapCover = ViewBindings.findChildViewById(rootView, id);
      if (mapCover == null) {
        break missingId;
      }

      id = R.id.map_view;
      UTMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.qrcode_img;
      AppCompatImageView qrcodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImg == null) {
        break missingId;
      }

      id = R.id.qrcode_view;
      QRCodeView qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      id = R.id.touch_view;
      // Same implicit cast as footstepMapLayer: finding a view that is not a TouchView throws
      // rather than breaking to the missing-id path.
      TouchView touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      UTTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_label;
      UTTextView tvAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = R.id.tv_city;
      UTTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_city_label;
      UTTextView tvCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCityLabel == null) {
        break missingId;
      }

      id = R.id.tv_country;
      UTTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_label;
      UTTextView tvCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLabel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      UTTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_more_than;
      UTTextView tvMoreThan = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreThan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      UTTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      UTTextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Last lookup; reaching past it means all thirty-one views were found and the binding can be
      // built.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly; with many ConstraintLayout
      // and UTTextView parameters in a row, a swap would compile and bind the wrong views. The
      // cast of rootView throws if the layout's root is not a ConstraintLayout.
      return new SharePersonalBinding((ConstraintLayout) rootView, barView, cardLayout, dataLayout,
          footstepMapLayer, item1, item2, item3, item4, ivAvatar, ivBack, layout1, layout2, mapCover,
          mapView, qrcodeImg, qrcodeView, touchView, tvAdd, tvAddLabel, tvCity, tvCityLabel,
          tvCountry, tvCountryLabel, tvLabel, tvMoreThan, tvName, tvShare, tvTime, tvTimeLabel,
          tvTitle, viewLine);
    }
    // Resolves the id that was current at the break into its resource name. The first absent view
    // in check order is reported, so with both tv_city and tv_title gone the message names
    // tv_city.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails before any instance exists, so no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
