/*
 * Gives typed access to the fourteen child views of the map_layout_personal_world_ui layout, whose
 * root is a ConstraintLayout. These include a RecyclerView, a loading view, a weather layout, a
 * status history card and a quick sign layout. inflate creates the tree detached from any parent
 * unless asked to attach it, then passes its root to bind. bind resolves every id in a fixed order
 * and either builds the binding with all fourteen references or throws a NullPointerException
 * naming the first id it could not find, so a caller never receives a partly filled binding.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.footstep.view.FootstepQuickSignLayout;
import io.telnonor.lite.map.personal.view.PersonalMapLoadingView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.WeatherLayout;
import io.cybezo.ui.footsetp.widget.StatusHistoryCardView;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutPersonalWorldUiBinding implements ViewBinding {
  /**
   * Holds the same view bind received, narrowed to ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusHistoryCardView cardStatusHistory;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final AppCompatImageView imgSelfPlace;

  @NonNull
  public final LinearLayout layoutAddressInfo;

  @NonNull
  public final LinearLayout layoutFootstep;

  @NonNull
  public final FootstepQuickSignLayout layoutQuickSign;

  @NonNull
  public final RecyclerView listFootStep;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mStatusBar;

  @NonNull
  public final PersonalMapLoadingView mapLoadingView;

  @NonNull
  public final AppCompatImageView mapShare;

  @NonNull
  public final UTTextView mapTitleView;

  @NonNull
  public final WeatherLayout weatherLayout;

  @NonNull
  public final FrameLayout layoutMarkerInfo;

  /**
   * Private and called only from bind once all fourteen lookups have succeeded; the arguments
   * follow the lookup order in bind.
   */
  private MapLayoutPersonalWorldUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusHistoryCardView cardStatusHistory, @NonNull ImageView imgClose,
      @NonNull ImageView imgFilter, @NonNull AppCompatImageView imgSelfPlace,
      @NonNull LinearLayout layoutAddressInfo, @NonNull LinearLayout layoutFootstep,
      @NonNull FootstepQuickSignLayout layoutQuickSign, @NonNull RecyclerView listFootStep,
      @NonNull View mStatusBar, @NonNull PersonalMapLoadingView mapLoadingView,
      @NonNull AppCompatImageView mapShare, @NonNull UTTextView mapTitleView,
      @NonNull WeatherLayout weatherLayout, @NonNull FrameLayout layoutMarkerInfo) {
    this.rootView = rootView;
    this.cardStatusHistory = cardStatusHistory;
    this.imgClose = imgClose;
    this.imgFilter = imgFilter;
    this.imgSelfPlace = imgSelfPlace;
    this.layoutAddressInfo = layoutAddressInfo;
    this.layoutFootstep = layoutFootstep;
    this.layoutQuickSign = layoutQuickSign;
    this.listFootStep = listFootStep;
    this.mStatusBar = mStatusBar;
    this.mapLoadingView = mapLoadingView;
    this.mapShare = mapShare;
    this.mapTitleView = mapTitleView;
    this.weatherLayout = weatherLayout;
    this.layoutMarkerInfo = layoutMarkerInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutPersonalWorldUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutPersonalWorldUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's top view; when attachToParent is true,
    // parent supplies layout params here and receives the view through addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.map_layout_personal_world_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutPersonalWorldUiBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this block with id still set, skipping the return
    // and landing on the throw below; the throw runs only on that path.
    missingId: {
      id = R.id.card_status_history;
      StatusHistoryCardView cardStatusHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusHistory == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.img_self_place;
      AppCompatImageView imgSelfPlace = ViewBindings.findChildViewById(rootView, id);
      if (imgSelfPlace == null) {
        break missingId;
      }

      id = R.id.layout_address_info;
      LinearLayout layoutAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressInfo == null) {
        break missingId;
      }

      id = R.id.layout_footstep;
      LinearLayout layoutFootstep = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootstep == null) {
        break missingId;
      }

      id = R.id.layout_quick_sign;
      FootstepQuickSignLayout layoutQuickSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickSign == null) {
        break missingId;
      }

      id = R.id.list_foot_step;
      RecyclerView listFootStep = ViewBindings.findChildViewById(rootView, id);
      if (listFootStep == null) {
        break missingId;
      }

      // The ids mStatusBar and mapTitleView are camelCase, unlike the others here, and must match
      // the layout exactly for these lookups to find their views.
      id = R.id.mStatusBar;
      View mStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBar == null) {
        break missingId;
      }

      id = R.id.map_loading_view;
      PersonalMapLoadingView mapLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mapLoadingView == null) {
        break missingId;
      }

      id = R.id.map_share;
      AppCompatImageView mapShare = ViewBindings.findChildViewById(rootView, id);
      if (mapShare == null) {
        break missingId;
      }

      id = R.id.mapTitleView;
      UTTextView mapTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mapTitleView == null) {
        break missingId;
      }

      id = R.id.weather_layout;
      WeatherLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      id = R.id.layout_marker_info;
      FrameLayout layoutMarkerInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarkerInfo == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other type throws
      // ClassCastException after all the lookups have passed.
      return new MapLayoutPersonalWorldUiBinding((ConstraintLayout) rootView, cardStatusHistory,
          imgClose, imgFilter, imgSelfPlace, layoutAddressInfo, layoutFootstep, layoutQuickSign,
          listFootStep, mStatusBar, mapLoadingView, mapShare, mapTitleView, weatherLayout,
          layoutMarkerInfo);
    }
    // For example, if card_status_history and img_close are found but img_filter is not, id holds
    // R.id.img_filter when the break fires, the later ids are never checked, and the message
    // carries the full resource name of img_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
