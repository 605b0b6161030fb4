/*
 * Binds the profile settings' lb / kg chooser. inflate creates the layout unattached, adds it to a
 * parent only when asked, and hands the root to bind. The constructor then looks up the two option
 * labels. The root is kept as a plain View, so any root type is accepted.
 */
package databinding.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of layout settings_popup_unit (the lb / kg chooser of the profile settings). */
public final class PopupUnitBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvFirst, tvSecond;

    private PopupUnitBinding(View root) {
        rootView = root;
        // ViewBindings.findChildViewById searches only below the root and returns null for a
        // missing id.
        tvFirst = ViewBindings.findChildViewById(root, R.id.tvFirst);
        tvSecond = ViewBindings.findChildViewById(root, R.id.tvSecond);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PopupUnitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupUnitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_popup_unit, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static PopupUnitBinding bind(View root) {
        return new PopupUnitBinding(root);
    }
}
