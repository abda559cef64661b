/*
 * Gives typed access to the views of the map_fragment_ocat_invite layout through public final
 * fields, which a subclass constructor fills once. Callers get an instance either from inflate,
 * which builds a new view tree from that layout, or from bind, which wraps a tree built earlier.
 * The short overloads fill in the default component and defer to the deprecated ones, which call
 * into ViewDataBinding with this layout's id. The fields mix container layouts, image views, text
 * views and one bare View, vAnchorH.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.view.StrokeTextView;
import io.cybezo.utwidget.UTTextView;

/**
 * Holds the 17 views of map_fragment_ocat_invite. Most fields use the UT or StrokeTextView
 * widgets. imgOcatInviteTelnonor is a plain ImageView, and tvOcatJoinTips and tvOcatPlanetName are
 * plain TextViews. If a view type in the layout changes, its field type here must change with it.
 */
public abstract class MapFragmentOcatInviteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgOcatFightTips;

  @NonNull
  public final AppCompatImageView imgOcatInviteClose;

  /**
   * Typed as ImageView, unlike the three AppCompatImageView fields, so members specific to
   * AppCompatImageView are not reachable through it without a cast.
   */
  @NonNull
  public final ImageView imgOcatInviteTelnonor;

  @NonNull
  public final AppCompatImageView imgOcatPlanetIcon;

  @NonNull
  public final RelativeLayout layoutOcatInviteCard;

  @NonNull
  public final ConstraintLayout layoutOcatInviteContent;

  @NonNull
  public final FrameLayout layoutOcatPlanetIcon;

  @NonNull
  public final StrokeTextView tvInviteName;

  @NonNull
  public final StrokeTextView tvInviteTips;

  @NonNull
  public final StrokeTextView tvOcatChallengeTips;

  @NonNull
  public final UTTextView tvOcatFightTips1;

  @NonNull
  public final UTTextView tvOcatFightTips2;

  @NonNull
  public final StrokeTextView tvOcatJoin;

  @NonNull
  public final TextView tvOcatJoinTips;

  @NonNull
  public final TextView tvOcatPlanetName;

  @NonNull
  public final StrokeTextView tvOcatPlayGame;

  @NonNull
  public final View vAnchorH;

  /**
   * Parameters arrive in the same order as the fields are declared and are stored unchanged. Two
   * views of one type passed in swapped places, such as tvOcatFightTips1 and tvOcatFightTips2,
   * would still compile and bind the wrong view.
   */
  protected MapFragmentOcatInviteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgOcatFightTips,
      AppCompatImageView imgOcatInviteClose, ImageView imgOcatInviteTelnonor,
      AppCompatImageView imgOcatPlanetIcon, RelativeLayout layoutOcatInviteCard,
      ConstraintLayout layoutOcatInviteContent, FrameLayout layoutOcatPlanetIcon,
      StrokeTextView tvInviteName, StrokeTextView tvInviteTips, StrokeTextView tvOcatChallengeTips,
      UTTextView tvOcatFightTips1, UTTextView tvOcatFightTips2, StrokeTextView tvOcatJoin,
      TextView tvOcatJoinTips, TextView tvOcatPlanetName, StrokeTextView tvOcatPlayGame, View vAnchorH) {
    // _localFieldCount goes to the base class as the number of observable fields it watches; the
    // subclass in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOcatFightTips = imgOcatFightTips;
    this.imgOcatInviteClose = imgOcatInviteClose;
    this.imgOcatInviteTelnonor = imgOcatInviteTelnonor;
    this.imgOcatPlanetIcon = imgOcatPlanetIcon;
    this.layoutOcatInviteCard = layoutOcatInviteCard;
    this.layoutOcatInviteContent = layoutOcatInviteContent;
    this.layoutOcatPlanetIcon = layoutOcatPlanetIcon;
    this.tvInviteName = tvInviteName;
    this.tvInviteTips = tvInviteTips;
    this.tvOcatChallengeTips = tvOcatChallengeTips;
    this.tvOcatFightTips1 = tvOcatFightTips1;
    this.tvOcatFightTips2 = tvOcatFightTips2;
    this.tvOcatJoin = tvOcatJoin;
    this.tvOcatJoinTips = tvOcatJoinTips;
    this.tvOcatPlanetName = tvOcatPlanetName;
    this.tvOcatPlayGame = tvOcatPlayGame;
    this.vAnchorH = vAnchorH;
  }

  @NonNull
  public static MapFragmentOcatInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless the app has installed a default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentOcatInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.map_fragment_ocat_invite. With attachToRoot false, a non-null root still
    // lends its layout parameters to the top view.
    return ViewDataBinding.<MapFragmentOcatInviteBinding>inflateInternal(inflater, R.layout.map_fragment_ocat_invite, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentOcatInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentOcatInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<MapFragmentOcatInviteBinding>inflateInternal(inflater, R.layout.map_fragment_ocat_invite, null, false, component);
  }

  public static MapFragmentOcatInviteBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout, for example one set through
    // setContentView or found in a larger tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentOcatInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding obtained for view is of this layout's type.
    return (MapFragmentOcatInviteBinding)bind(component, view, R.layout.map_fragment_ocat_invite);
  }
}
