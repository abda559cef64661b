/*
 * Binds the view_cash_limit layout's LinearLayoutCompat and two UTTextViews to typed fields.
 * inflate attaches the layout's content to a caller-supplied parent and then binds against that
 * parent, so getRoot returns the caller's container. bind checks the three ids in order and throws
 * a NullPointerException naming the first one that is absent.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewCashLimitBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayoutCompat llTime;
    @NonNull
    public final UTTextView tvDownTime;
    @NonNull
    public final UTTextView tvHint;

    /**
     * Private, so a binding exists only once bind has found all three views.
     */
    private ViewCashLimitBinding(@NonNull View rootView, @NonNull LinearLayoutCompat llTime,
            @NonNull UTTextView tvDownTime, @NonNull UTTextView tvHint) {
        this.rootView = rootView;
        this.llTime = llTime;
        this.tvDownTime = tvDownTime;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates straight into parent; there is no overload that inflates without attaching.
     */
    @NonNull
    public static ViewCashLimitBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null parent fails here with the message parent, because the @NonNull annotation alone
        // does not stop a null at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_cash_limit, parent);
        // parent is bound rather than the inflated result, since the views now live under parent.
        return bind(parent);
    }

    @NonNull
    public static ViewCashLimitBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // ll_time is checked first, then tv_down_time, then tv_hint. With only tv_hint missing,
        // the first two lookups succeed and the message names tv_hint.
        missingId: {
            id = R.id.ll_time;
            LinearLayoutCompat llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.tv_down_time;
            UTTextView tvDownTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDownTime == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            UTTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            return new ViewCashLimitBinding(rootView, llTime, tvDownTime, tvHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
