/*
 * Gives typed access to the fourteen required child views of the map_layout_love_track_ui layout.
 * Both inflate overloads end in bind, and bind can also be called on a root inflated elsewhere.
 * bind looks each child up by id in a fixed order. The first id not found ends the search and is
 * named in a NullPointerException, so a returned binding has every field set. The root itself must
 * be a ConstraintLayout, which bind checks by casting only after all lookups succeed.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutLoveTrackUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgImport;

  @NonNull
  public final AppCompatImageView imgNaviUser;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final ConstraintLayout layoutLoveTrackData;

  @NonNull
  public final LinearLayout layoutPlaceCount;

  @NonNull
  public final View statusBar;

  /**
   * Most text fields are typed UTTextView, so the view under each such id must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final UTTextView tvCityCount;

  @NonNull
  public final UTTextView tvCountryCount;

  @NonNull
  public final UTTextView tvDataTips;

  /**
   * This field only needs to be a TextView, unlike the sibling text fields, just as statusBar
   * accepts any View.
   */
  @NonNull
  public final TextView tvLoveTrackTime;

  @NonNull
  public final UTTextView tvPlaceCount;

  @NonNull
  public final UTTextView tvTimeTips;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind once every argument has been
   * checked for null.
   */
  private MapLayoutLoveTrackUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull AppCompatImageView imgImport,
      @NonNull AppCompatImageView imgNaviUser, @NonNull AppCompatImageView imgShare,
      @NonNull ConstraintLayout layoutLoveTrackData, @NonNull LinearLayout layoutPlaceCount,
      @NonNull View statusBar, @NonNull UTTextView tvCityCount,
      @NonNull UTTextView tvCountryCount, @NonNull UTTextView tvDataTips,
      @NonNull TextView tvLoveTrackTime, @NonNull UTTextView tvPlaceCount,
      @NonNull UTTextView tvTimeTips, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgImport = imgImport;
    this.imgNaviUser = imgNaviUser;
    this.imgShare = imgShare;
    this.layoutLoveTrackData = layoutLoveTrackData;
    this.layoutPlaceCount = layoutPlaceCount;
    this.statusBar = statusBar;
    this.tvCityCount = tvCityCount;
    this.tvCountryCount = tvCountryCount;
    this.tvDataTips = tvDataTips;
    this.tvLoveTrackTime = tvLoveTrackTime;
    this.tvPlaceCount = tvPlaceCount;
    this.tvTimeTips = tvTimeTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutLoveTrackUiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached, so the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutLoveTrackUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent from
    // the root's attributes without adding the view yet.
    View root = inflater.inflate(R.layout.map_layout_love_track_ui, parent, false);
    // Attaching by hand keeps the inflated root as the binding's root, whereas an attach by the
    // inflater would return the parent. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutLoveTrackUiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // A failed lookup breaks out of this block past the constructor call, leaving id set to the id
    // that failed.
    missingId: {
      id = R.id.img_close;
      // findChildViewById searches the views below rootView and gives null when none has the id.
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_import;
      AppCompatImageView imgImport = ViewBindings.findChildViewById(rootView, id);
      if (imgImport == null) {
        break missingId;
      }

      id = R.id.img_navi_user;
      AppCompatImageView imgNaviUser = ViewBindings.findChildViewById(rootView, id);
      if (imgNaviUser == null) {
        break missingId;
      }

      id = R.id.img_share;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layout_love_track_data;
      ConstraintLayout layoutLoveTrackData = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoveTrackData == null) {
        break missingId;
      }

      id = R.id.layout_place_count;
      LinearLayout layoutPlaceCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceCount == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_city_count;
      UTTextView tvCityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCityCount == null) {
        break missingId;
      }

      id = R.id.tv_country_count;
      UTTextView tvCountryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCount == null) {
        break missingId;
      }

      id = R.id.tv_data_tips;
      UTTextView tvDataTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTips == null) {
        break missingId;
      }

      id = R.id.tv_love_track_time;
      TextView tvLoveTrackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveTrackTime == null) {
        break missingId;
      }

      id = R.id.tv_place_count;
      UTTextView tvPlaceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceCount == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      UTTextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException even though every child was found.
      return new MapLayoutLoveTrackUiBinding((ConstraintLayout) rootView, imgClose, imgImport,
          imgNaviUser, imgShare, layoutLoveTrackData, layoutPlaceCount, statusBar, tvCityCount,
          tvCountryCount, tvDataTips, tvLoveTrackTime, tvPlaceCount, tvTimeTips, tvTitle);
    }
    // For example, if img_close and img_import are found but img_navi_user is not, id still holds
    // R.id.img_navi_user. getResourceName turns it into the full resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
