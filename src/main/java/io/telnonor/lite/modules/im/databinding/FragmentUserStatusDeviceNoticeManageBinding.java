/*
 * Declares typed fields for each identified view in the device notice management layout, plus the
 * static entry points that produce them. The views fall into item row containers, on/off switches,
 * and text labels for titles, prompts, settings and the sleep start and end. A concrete subclass
 * fills the fields through the protected constructor. inflate builds a new tree from
 * R.layout.fragment_user_status_device_notice_manage and bind wraps one that already exists; both
 * defer to ViewDataBinding helpers.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentUserStatusDeviceNoticeManageBinding extends ViewDataBinding {
    /**
     * There are four row containers; lowBattery and newWifi have switches and texts but no item
     * row field.
     */
    @NonNull
    public final LinearLayout itemDayTime;
    @NonNull
    public final LinearLayout itemDuringSleep;
    @NonNull
    public final LinearLayout itemOnceTime;
    @NonNull
    public final LinearLayout itemUnlock;
    /**
     * There are six switches, and each pairs by name with a tv label field; for example,
     * switchUnlock goes with tvUnlock.
     */
    @NonNull
    public final UTSwitchView switchDayTime;
    @NonNull
    public final UTSwitchView switchDuringSleep;
    @NonNull
    public final UTSwitchView switchLowBattery;
    @NonNull
    public final UTSwitchView switchNewWifi;
    @NonNull
    public final UTSwitchView switchOnceTime;
    @NonNull
    public final UTSwitchView switchUnlock;
    /**
     * Text fields are listed alphabetically, as all fields are, and the constructor parameters
     * follow that same order.
     */
    @NonNull
    public final UTTextView tvDayTime;
    @NonNull
    public final UTTextView tvDayTimeTimeSetting;
    @NonNull
    public final UTTextView tvDuringSleep;
    @NonNull
    public final UTTextView tvLowBattery;
    @NonNull
    public final UTTextView tvLowBatteryPrompt;
    @NonNull
    public final UTTextView tvNewWifi;
    @NonNull
    public final UTTextView tvNewWifiPrompt;
    @NonNull
    public final UTTextView tvNoticeNote;
    @NonNull
    public final UTTextView tvOnceTime;
    @NonNull
    public final UTTextView tvOnceTimeSetting;
    @NonNull
    public final UTTextView tvSleepEnd;
    @NonNull
    public final UTTextView tvSleepStart;
    @NonNull
    public final UTTextView tvUnlock;
    @NonNull
    public final UTTextView tvUnlockSetting;
    /**
     * The parameter order is the contract: with 14 UTTextView, 6 UTSwitchView and 4 LinearLayout
     * arguments, a subclass passing views out of order would bind a field to the wrong view of the
     * same type with no runtime error.
     */
    protected FragmentUserStatusDeviceNoticeManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout itemDayTime, LinearLayout itemDuringSleep, LinearLayout itemOnceTime
        , LinearLayout itemUnlock, UTSwitchView switchDayTime, UTSwitchView switchDuringSleep
        , UTSwitchView switchLowBattery, UTSwitchView switchNewWifi, UTSwitchView switchOnceTime
        , UTSwitchView switchUnlock, UTTextView tvDayTime, UTTextView tvDayTimeTimeSetting
        , UTTextView tvDuringSleep, UTTextView tvLowBattery, UTTextView tvLowBatteryPrompt
        , UTTextView tvNewWifi, UTTextView tvNewWifiPrompt, UTTextView tvNoticeNote
        , UTTextView tvOnceTime, UTTextView tvOnceTimeSetting, UTTextView tvSleepEnd
        , UTTextView tvSleepStart, UTTextView tvUnlock, UTTextView tvUnlockSetting) {
        // The superclass is set up first, so it records the component, root and local field count
        // before the views are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDayTime = itemDayTime;
        this.itemDuringSleep = itemDuringSleep;
        this.itemOnceTime = itemOnceTime;
        this.itemUnlock = itemUnlock;
        this.switchDayTime = switchDayTime;
        this.switchDuringSleep = switchDuringSleep;
        this.switchLowBattery = switchLowBattery;
        this.switchNewWifi = switchNewWifi;
        this.switchOnceTime = switchOnceTime;
        this.switchUnlock = switchUnlock;
        this.tvDayTime = tvDayTime;
        this.tvDayTimeTimeSetting = tvDayTimeTimeSetting;
        this.tvDuringSleep = tvDuringSleep;
        this.tvLowBattery = tvLowBattery;
        this.tvLowBatteryPrompt = tvLowBatteryPrompt;
        this.tvNewWifi = tvNewWifi;
        this.tvNewWifiPrompt = tvNewWifiPrompt;
        this.tvNoticeNote = tvNoticeNote;
        this.tvOnceTime = tvOnceTime;
        this.tvOnceTimeSetting = tvOnceTimeSetting;
        this.tvSleepEnd = tvSleepEnd;
        this.tvSleepStart = tvSleepStart;
        this.tvUnlock = tvUnlock;
        this.tvUnlockSetting = tvUnlockSetting;
    }
    /**
     * Uses the default component; the parent gives layout parameters and receives the tree only
     * when attachToRoot is true.
     */
    @NonNull
    public static FragmentUserStatusDeviceNoticeManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUserStatusDeviceNoticeManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserStatusDeviceNoticeManageBinding>inflateInternal(inflater, R.layout.fragment_user_status_device_notice_manage, root, attachToRoot, component);
    }
    /**
     * There is no parent, so the result is detached and lacks layout parameters taken from a
     * parent.
     */
    @NonNull
    public static FragmentUserStatusDeviceNoticeManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * An explicit component is passed straight to inflateInternal with a null parent.
     */
    @Deprecated
    @NonNull
    public static FragmentUserStatusDeviceNoticeManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserStatusDeviceNoticeManageBinding>inflateInternal(inflater, R.layout.fragment_user_status_device_notice_manage, null, false, component);
    }
    /**
     * Expects a view inflated from this layout; the binding that is found is cast to this type.
     */
    public static FragmentUserStatusDeviceNoticeManageBinding bind( View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload takes an explicit component and resolves the binding against this layout's id.
     */
    @Deprecated
    public static FragmentUserStatusDeviceNoticeManageBinding bind( View view,  Object component) {
        return (FragmentUserStatusDeviceNoticeManageBinding)bind(component, view, R.layout.fragment_user_status_device_notice_manage);
    }
}
