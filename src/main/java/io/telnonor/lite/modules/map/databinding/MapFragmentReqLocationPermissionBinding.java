/*
 * Declares the typed fields of the location permission screen, plus the bindable step value the
 * layout reads. The fields cover buttons, text views, images, two players, containers and a status
 * bar view. Callers get an instance by inflating map_fragment_req_location_permission or by
 * binding an existing view. setStep is abstract: the implementation class stores the value, marks
 * the binding dirty and requests a rebind. Its executeBindings then decides from mStep which step
 * container is visible, while getStep just reads the stored field.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.player.UTBasicPlayer;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentReqLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView cancelBnt;

  @NonNull
  public final UTButton confirmBnt;

  @NonNull
  public final UTButton continueBnt;

  @NonNull
  public final UTButton gotoSettingBnt;

  @NonNull
  public final AppCompatImageView image1Step3;

  @NonNull
  public final AppCompatImageView image2Step3;

  @NonNull
  public final AppCompatImageView image3Step3;

  @NonNull
  public final AppCompatImageView image4Step3;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final LinearLayout ll1Step3;

  @NonNull
  public final ConstraintLayout ll2Step3;

  @NonNull
  public final UTButton mFindMeBnt;

  @NonNull
  public final UTFrameAnimView mUTFrameAnimView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final UTTextView tv1;

  @NonNull
  public final UTTextView tv1Step3;

  @NonNull
  public final UTTextView tv1Stepp2;

  @NonNull
  public final UTTextView tv2;

  @NonNull
  public final UTTextView tv2Step3;

  @NonNull
  public final UTTextView tv2Stepp2;

  @NonNull
  public final UTTextView tv3;

  @NonNull
  public final UTTextView tv3Step3;

  @NonNull
  public final UTTextView tv3Stepp2;

  @NonNull
  public final UTTextView tv4Step3;

  @NonNull
  public final UTTextView tv5Step3;

  @NonNull
  public final UTBasicPlayer video1;

  @NonNull
  public final UTBasicPlayer video1Stepp2;

  /**
   * Holds the current step number. The implementation shows the container for step 1, 2, 3 or 4
   * when mStep equals it and hides the others, so any other value hides all four. The field is
   * written only by setStep.
   */
  @Bindable
  protected int mStep;

  /**
   * Parameters come in alphabetical field order, not layout order. The implementation passes slots
   * in this order, and each value is stored once in its public final field.
   */
  protected MapFragmentReqLocationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView cancelBnt, UTButton confirmBnt, UTButton continueBnt,
      UTButton gotoSettingBnt, AppCompatImageView image1Step3, AppCompatImageView image2Step3,
      AppCompatImageView image3Step3, AppCompatImageView image4Step3, AppCompatImageView imgClose,
      LinearLayout ll1Step3, ConstraintLayout ll2Step3, UTButton mFindMeBnt,
      UTFrameAnimView mUTFrameAnimView, View statusBar, UTTextView tv1, UTTextView tv1Step3,
      UTTextView tv1Stepp2, UTTextView tv2, UTTextView tv2Step3, UTTextView tv2Stepp2,
      UTTextView tv3, UTTextView tv3Step3, UTTextView tv3Stepp2, UTTextView tv4Step3,
      UTTextView tv5Step3, UTBasicPlayer video1, UTBasicPlayer video1Stepp2) {
    // The implementation passes 0 as the local field count, because no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBnt = cancelBnt;
    this.confirmBnt = confirmBnt;
    this.continueBnt = continueBnt;
    this.gotoSettingBnt = gotoSettingBnt;
    this.image1Step3 = image1Step3;
    this.image2Step3 = image2Step3;
    this.image3Step3 = image3Step3;
    this.image4Step3 = image4Step3;
    this.imgClose = imgClose;
    this.ll1Step3 = ll1Step3;
    this.ll2Step3 = ll2Step3;
    this.mFindMeBnt = mFindMeBnt;
    this.mUTFrameAnimView = mUTFrameAnimView;
    this.statusBar = statusBar;
    this.tv1 = tv1;
    this.tv1Step3 = tv1Step3;
    this.tv1Stepp2 = tv1Stepp2;
    this.tv2 = tv2;
    this.tv2Step3 = tv2Step3;
    this.tv2Stepp2 = tv2Stepp2;
    this.tv3 = tv3;
    this.tv3Step3 = tv3Step3;
    this.tv3Stepp2 = tv3Stepp2;
    this.tv4Step3 = tv4Step3;
    this.tv5Step3 = tv5Step3;
    this.video1 = video1;
    this.video1Stepp2 = video1Stepp2;
  }

  /**
   * Implemented in MapFragmentReqLocationPermissionBindingImpl. There it stores the value, sets
   * dirty bit 0x1, notifies observers of BR.step and requests a rebind.
   */
  public abstract void setStep(int step);

  /**
   * Returns the last value passed to setStep. Before any call it is 0, which shows none of the
   * step containers.
   */
  public int getStep() {
    return mStep;
  }

  @NonNull
  public static MapFragmentReqLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The parent and attach flag are passed straight to
    // the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentReqLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ensures the inflated tree carries the views this class's fields expect.
    return ViewDataBinding.<MapFragmentReqLocationPermissionBinding>inflateInternal(inflater, R.layout.map_fragment_req_location_permission, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentReqLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentReqLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root is detached until the caller adds it.
    return ViewDataBinding.<MapFragmentReqLocationPermissionBinding>inflateInternal(inflater, R.layout.map_fragment_req_location_permission, null, false, component);
  }

  public static MapFragmentReqLocationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentReqLocationPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for the view by this layout id and casts it to this type.
    return (MapFragmentReqLocationPermissionBinding)bind(component, view, R.layout.map_fragment_req_location_permission);
  }
}
