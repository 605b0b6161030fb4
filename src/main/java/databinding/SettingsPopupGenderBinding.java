/*
 * Holds the gender popup's LinearLayout root and its female and male text views. bind does the
 * lookups with ViewBindings.findChildViewById and passes the results to a public constructor, so
 * callers that already hold the views can build a binding directly; inflate creates the root from
 * the layout and may attach it first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of layout settings_popup_gender (female / male chooser of the profile settings). */
public final class SettingsPopupGenderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvFemale, tvMale;

    public SettingsPopupGenderBinding(LinearLayout rootView, TextView tvFemale, TextView tvMale) {
        this.rootView = rootView;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsPopupGenderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsPopupGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_popup_gender, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SettingsPopupGenderBinding bind(View root) {
        // The root is cast to LinearLayout before the lookups run, and a view found under either
        // id that is not a TextView fails with ClassCastException.
        return new SettingsPopupGenderBinding((LinearLayout) root, ViewBindings.findChildViewById(root, R.id.tvFemale),
                ViewBindings.findChildViewById(root, R.id.tvMale));
    }
}
