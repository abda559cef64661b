/*
 * Wraps item_plant_slect_rank_layout, a linear layout row holding a selection image and a name
 * text. Both inflate overloads pass the inflated root into bind, which requires both children and
 * throws otherwise.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemPlantSlectRankLayoutBinding implements ViewBinding {
    /**
     * Row root, a LinearLayout, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgSelect;

    @NonNull
    public final UTTextView tvName;

    private ItemPlantSlectRankLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgSelect, @NonNull UTTextView tvName) {
        this.rootView = rootView;
        this.imgSelect = imgSelect;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlantSlectRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the result carries no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlantSlectRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_plant_slect_rank_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlantSlectRankLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // imgSelect is looked up first, so a layout missing both children reports imgSelect.
        missingId: {
            id = R.id.imgSelect;
            ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
            if (imgSelect == null) {
                break missingId;
            }

            id = R.id.tvName;
            UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. The binding is built only
            // after both lookups succeed.
            return new ItemPlantSlectRankLayoutBinding((LinearLayout) rootView, imgSelect, tvName);
        }
        // id still holds the failed lookup, which getResourceName turns into a readable name for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
