// Binding of popup_home_unit.xml: the kg/lb chooser of the Home tab's weight dialog.
package databinding.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import databinding.HomeViewLookup;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

public final class PopupUnitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvLb;
    @NonNull
    public final TextView tvKg;

    /**
     * views[0] goes to tvLb and views[1] to tvKg, matching the order of the ids passed in bind;
     * swapping the ids there would swap the two choices.
     */
    private PopupUnitBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.tvLb = (TextView) views[0];
        this.tvKg = (TextView) views[1];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupUnitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so root is the popup's own layout root, which bind then casts.
        View root = inflater.inflate(R.layout.popup_home_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupUnitBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException, and the array is read by
        // position in the constructor.
        return new PopupUnitBinding((LinearLayout) rootView, HomeViewLookup.require(rootView, R.id.tvLb, R.id.tvKg));
    }
}
