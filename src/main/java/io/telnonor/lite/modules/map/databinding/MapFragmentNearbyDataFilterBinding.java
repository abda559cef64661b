/*
 * Holds typed references to the fifteen views of the map_fragment_nearby_data_filter layout:
 * filter views, a switch, text views and two containers. Callers obtain an instance through the
 * static factories. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and passes it to the overload that takes one. That
 * overload calls ViewDataBinding.inflateInternal or bind with this layout's id and casts the
 * result to this type. The fields are final and set only in the protected constructor, so a
 * subclass must supply every view in one call.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.views.PersonalFilterView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentNearbyDataFilterBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutStranger;
    @NonNull
    public final RelativeLayout layoutStrangerSwitch;
    /**
     * Five fields share the PersonalFilterView type and are filled purely by constructor position,
     * so the order of those arguments decides which view each name refers to.
     */
    @NonNull
    public final PersonalFilterView pfvChatBoard;
    @NonNull
    public final PersonalFilterView pfvGroup;
    @NonNull
    public final PersonalFilterView pfvNow;
    @NonNull
    public final PersonalFilterView pfvPlace;
    @NonNull
    public final PersonalFilterView pfvStranger;
    @NonNull
    public final UTSwitchView switchNearbyStranger;
    @NonNull
    public final UTTextView tvNearbyTips;
    @NonNull
    public final UTTextView tvPrivacyTips;
    @NonNull
    public final UTTextView tvStrangerDesc;
    @NonNull
    public final UTTextView tvStrangerLimitFree;
    @NonNull
    public final UTTextView tvStrangerTitleTips;
    @NonNull
    public final UTTextView tvTitle;
    @NonNull
    public final UTTextView tvTitleTips;
    /**
     * Parameters come in field declaration order; two same-typed arguments swapped in a subclass
     * call still compile but leave the fields pointing at the wrong views.
     */
    protected MapFragmentNearbyDataFilterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout layoutStranger, RelativeLayout layoutStrangerSwitch,
            PersonalFilterView pfvChatBoard, PersonalFilterView pfvGroup, PersonalFilterView pfvNow,
            PersonalFilterView pfvPlace, PersonalFilterView pfvStranger,
            UTSwitchView switchNearbyStranger, UTTextView tvNearbyTips, UTTextView tvPrivacyTips,
            UTTextView tvStrangerDesc, UTTextView tvStrangerLimitFree,
            UTTextView tvStrangerTitleTips, UTTextView tvTitle, UTTextView tvTitleTips) {
        // _localFieldCount is the number of observable fields the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutStranger = layoutStranger;
        this.layoutStrangerSwitch = layoutStrangerSwitch;
        this.pfvChatBoard = pfvChatBoard;
        this.pfvGroup = pfvGroup;
        this.pfvNow = pfvNow;
        this.pfvPlace = pfvPlace;
        this.pfvStranger = pfvStranger;
        this.switchNearbyStranger = switchNearbyStranger;
        this.tvNearbyTips = tvNearbyTips;
        this.tvPrivacyTips = tvPrivacyTips;
        this.tvStrangerDesc = tvStrangerDesc;
        this.tvStrangerLimitFree = tvStrangerLimitFree;
        this.tvStrangerTitleTips = tvStrangerTitleTips;
        this.tvTitle = tvTitle;
        this.tvTitleTips = tvTitleTips;
    }
    public static MapFragmentNearbyDataFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root, while false uses root only to size
        // layout parameters and leaves attaching to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapFragmentNearbyDataFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id producing a binding of this type.
        return (MapFragmentNearbyDataFilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_nearby_data_filter, root, attachToRoot, component);
    }
    public static MapFragmentNearbyDataFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and delegates to the overload below, which inflates without a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapFragmentNearbyDataFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root has no parent and no parent-derived
        // layout parameters; the caller must add it to a container.
        return (MapFragmentNearbyDataFilterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_nearby_data_filter, null, false, component);
    }
    public static MapFragmentNearbyDataFilterBinding bind(@NonNull View view) {
        // Binds to an existing view with the default component instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapFragmentNearbyDataFilterBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding for an already inflated view using this layout's id, then casts it
        // to this type.
        return (MapFragmentNearbyDataFilterBinding)bind(component, view, R.layout.map_fragment_nearby_data_filter);
    }
}
