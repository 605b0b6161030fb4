/*
 * Wraps the height unit popup: a LinearLayout root holding two TextView options, tvCm and tvIn.
 * The constructor is public and takes views that are already found, so bind does the id lookups
 * and the cast before calling it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of firstrun_popup_height.xml, the profile height unit popup (cm / in). */
public final class FirstrunPopupHeightBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvCm;
    public final TextView tvIn;

    /**
     * A direct caller must pass the cm option before the in option. Both are TextViews, so swapped
     * arguments compile but bind each field to the other label.
     */
    public FirstrunPopupHeightBinding(LinearLayout rootView, TextView tvCm, TextView tvIn) {
        this.rootView = rootView;
        this.tvCm = tvCm;
        this.tvIn = tvIn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FirstrunPopupHeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FirstrunPopupHeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.firstrun_popup_height, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FirstrunPopupHeightBinding bind(View view) {
        return new FirstrunPopupHeightBinding((LinearLayout) view, view.findViewById(R.id.tvCm), view.findViewById(R.id.tvIn));
    }
}
