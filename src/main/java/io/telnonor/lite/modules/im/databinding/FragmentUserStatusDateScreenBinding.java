/*
 * Declares the typed view fields for the date screen layout: a container holding the listMonth and
 * listDay wheels, and the tvCancel, tvDateTitle and tvSure texts. inflate creates a new tree from
 * R.layout.fragment_user_status_date_screen, and bind wraps one that already exists. Either way a
 * ViewDataBinding helper returns a concrete subclass, which fills these fields through the
 * protected constructor.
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
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.wheel.wheelView.WheelView;

public abstract class FragmentUserStatusDateScreenBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutDate;
    @NonNull
    public final WheelView listDay;
    @NonNull
    public final WheelView listMonth;
    @NonNull
    public final UTTextView tvCancel;
    @NonNull
    public final UTTextView tvDateTitle;
    @NonNull
    public final UTTextView tvSure;
    /**
     * Fields are assigned exactly as given, and subclasses must pass views in this parameter
     * order, with listDay before listMonth.
     */
    protected FragmentUserStatusDateScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutDate, WheelView listDay, WheelView listMonth
        , UTTextView tvCancel, UTTextView tvDateTitle, UTTextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutDate = layoutDate;
        this.listDay = listDay;
        this.listMonth = listMonth;
        this.tvCancel = tvCancel;
        this.tvDateTitle = tvDateTitle;
        this.tvSure = tvSure;
    }
    /**
     * Takes the default component; the parent supplies layout parameters, and the tree is added to
     * it only when attachToRoot is true.
     */
    @NonNull
    public static FragmentUserStatusDateScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUserStatusDateScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserStatusDateScreenBinding>inflateInternal(inflater, R.layout.fragment_user_status_date_screen, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is detached.
     */
    @NonNull
    public static FragmentUserStatusDateScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUserStatusDateScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserStatusDateScreenBinding>inflateInternal(inflater, R.layout.fragment_user_status_date_screen, null, false, component);
    }
    public static FragmentUserStatusDateScreenBinding bind( View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the binding that is found to this type, so the view should come from this layout.
     */
    @Deprecated
    public static FragmentUserStatusDateScreenBinding bind( View view,  Object component) {
        return (FragmentUserStatusDateScreenBinding)bind(component, view, R.layout.fragment_user_status_date_screen);
    }
}
