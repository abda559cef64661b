/*
 * Wraps the share_running layout so callers reach its 30 child views through typed final fields
 * instead of repeated id lookups. A caller either inflates the layout through inflate, which
 * passes the new root on to bind, or hands an already inflated root straight to bind. bind
 * resolves every id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. A binding that is returned therefore holds a non-null
 * reference in every field. The root must be a ConstraintLayout, because bind casts it to that
 * type before construction.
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

import io.telnonor.lite.component.textview.NumTextView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.utwidget.UTTextView;

public final class ShareRunningBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot; typed as ConstraintLayout because bind
     * casts the supplied root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Declared as plain View, so bind accepts whatever view class the layout places under bar_view
     * without a narrowing cast.
     */
    @NonNull
    public final View barView;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ConstraintLayout dataLayout;
    /**
     * item1 to item4 are looked up and stored separately, so each must carry its own id in the
     * layout even if they look alike.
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
    @NonNull
    public final AppCompatImageView ivMap;
    @NonNull
    public final ConstraintLayout layout1;
    @NonNull
    public final ConstraintLayout layout2;
    @NonNull
    public final AppCompatImageView mapCover;
    @NonNull
    public final AppCompatImageView qrcodeImg;
    @NonNull
    public final QRCodeView qrcodeView;
    /**
     * tvCal, tvDistance, tvSpeed and tvTime are NumTextView, while each of their Label and Unit
     * neighbours is a UTTextView; bind narrows each lookup to exactly these declared types.
     */
    @NonNull
    public final NumTextView tvCal;
    @NonNull
    public final UTTextView tvCalLabel;
    @NonNull
    public final UTTextView tvCalUnit;
    @NonNull
    public final NumTextView tvDistance;
    @NonNull
    public final UTTextView tvDistanceLabel;
    @NonNull
    public final UTTextView tvDistanceUnit;
    @NonNull
    public final UTTextView tvName;
    @NonNull
    public final UTTextView tvShare;
    @NonNull
    public final NumTextView tvSpeed;
    @NonNull
    public final UTTextView tvSpeedLabel;
    @NonNull
    public final UTTextView tvSpeedUnit;
    @NonNull
    public final NumTextView tvTime;
    @NonNull
    public final UTTextView tvTimeLabel;
    @NonNull
    public final UTTextView tvTimeUnit;
    /**
     * Like barView, held as plain View, so any view class under view_line satisfies bind.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private, so bind is the only way to build an instance; that keeps the rule that every
     * reference passed in was already found and checked for null.
     */
    private ShareRunningBinding(@NonNull ConstraintLayout rootView, @NonNull View barView,
            @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout dataLayout,
            @NonNull ConstraintLayout item1, @NonNull ConstraintLayout item2,
            @NonNull ConstraintLayout item3, @NonNull ConstraintLayout item4,
            @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivMap, @NonNull ConstraintLayout layout1,
            @NonNull ConstraintLayout layout2, @NonNull AppCompatImageView mapCover,
            @NonNull AppCompatImageView qrcodeImg, @NonNull QRCodeView qrcodeView,
            @NonNull NumTextView tvCal, @NonNull UTTextView tvCalLabel,
            @NonNull UTTextView tvCalUnit, @NonNull NumTextView tvDistance,
            @NonNull UTTextView tvDistanceLabel, @NonNull UTTextView tvDistanceUnit,
            @NonNull UTTextView tvName, @NonNull UTTextView tvShare, @NonNull NumTextView tvSpeed,
            @NonNull UTTextView tvSpeedLabel, @NonNull UTTextView tvSpeedUnit,
            @NonNull NumTextView tvTime, @NonNull UTTextView tvTimeLabel,
            @NonNull UTTextView tvTimeUnit, @NonNull View viewLine) {
        this.rootView = rootView;
        this.barView = barView;
        this.cardLayout = cardLayout;
        this.dataLayout = dataLayout;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivMap = ivMap;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.mapCover = mapCover;
        this.qrcodeImg = qrcodeImg;
        this.qrcodeView = qrcodeView;
        this.tvCal = tvCal;
        this.tvCalLabel = tvCalLabel;
        this.tvCalUnit = tvCalUnit;
        this.tvDistance = tvDistance;
        this.tvDistanceLabel = tvDistanceLabel;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvName = tvName;
        this.tvShare = tvShare;
        this.tvSpeed = tvSpeed;
        this.tvSpeedLabel = tvSpeedLabel;
        this.tvSpeedUnit = tvSpeedUnit;
        this.tvTime = tvTime;
        this.tvTimeLabel = tvTimeLabel;
        this.tvTimeUnit = tvTimeUnit;
        this.viewLine = viewLine;
    }

    /**
     * Returns the same object bind received, narrowed to ConstraintLayout; the covariant return
     * still satisfies ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached form: with no parent, the root gets no layout params from a container, and the
     * caller must add getRoot() to a view tree itself.
     */
    @NonNull
    public static ShareRunningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, so a given parent only supplies layout params; the
     * root is then added by hand when attachToParent is true.
     */
    @NonNull
    public static ShareRunningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_running, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly and a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if an id is missing the exception is thrown while the
        // root is already a child of parent.
        return bind(root);
    }

    /**
     * Works on any root already holding the share_running views; the binding keeps references to
     * those views and does not create new ones.
     */
    @NonNull
    public static ShareRunningBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Any break skips the return below and falls through to the error path, with id still
        // holding the lookup that failed. For example, if both tv_cal and view_line are absent,
        // the break at tv_cal fires first. The message then names tv_cal, and view_line is never
        // searched.
        missingId: {
            // Lookups run in the constructor's parameter order; that order only decides which
            // missing id gets reported when several are absent.
            id = R.id.bar_view;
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

            id = R.id.iv_map;
            AppCompatImageView ivMap = ViewBindings.findChildViewById(rootView, id);
            if (ivMap == null) {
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

            id = R.id.tv_cal;
            // Assigning the generic lookup result to NumTextView inserts a cast. If the view under
            // tv_cal is another class, a ClassCastException is thrown here instead of reaching the
            // missing-id message.
            NumTextView tvCal = ViewBindings.findChildViewById(rootView, id);
            if (tvCal == null) {
                break missingId;
            }

            id = R.id.tv_cal_label;
            UTTextView tvCalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCalLabel == null) {
                break missingId;
            }

            id = R.id.tv_cal_unit;
            UTTextView tvCalUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCalUnit == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            NumTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_distance_label;
            UTTextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceLabel == null) {
                break missingId;
            }

            id = R.id.tv_distance_unit;
            UTTextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceUnit == null) {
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

            id = R.id.tv_speed;
            NumTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_speed_label;
            UTTextView tvSpeedLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedLabel == null) {
                break missingId;
            }

            id = R.id.tv_speed_unit;
            UTTextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedUnit == null) {
                break missingId;
            }

            id = R.id.tv_time;
            NumTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_label;
            UTTextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_time_unit;
            UTTextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeUnit == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all 30 lookups succeed. A root of
            // another class therefore passes every check and then fails with ClassCastException,
            // not with the missing-id message.
            return new ShareRunningBinding((ConstraintLayout) rootView, barView, cardLayout,
                    dataLayout, item1, item2, item3, item4, ivAvatar, ivBack, ivMap, layout1,
                    layout2, mapCover, qrcodeImg, qrcodeView, tvCal, tvCalLabel, tvCalUnit,
                    tvDistance, tvDistanceLabel, tvDistanceUnit, tvName, tvShare, tvSpeed,
                    tvSpeedLabel, tvSpeedUnit, tvTime, tvTimeLabel, tvTimeUnit, viewLine);
        }
        // The numeric id is turned into its package:type/entry resource name only on this failure
        // path, so a missing bar_view yields a message ending in id/bar_view.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to recover from a missing view must catch NullPointerException, since
        // that is the only exception type this path throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
