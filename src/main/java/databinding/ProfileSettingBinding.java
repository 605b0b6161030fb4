/*
 * Exposes the profile settings screen's views, split between display text views, edit fields, and
 * plain View handles for the back, edit, cancel and save controls and the containers. bind wraps
 * any root View without a cast, and the private constructor resolves each field with
 * ViewBindings.findChildViewById, which searches the root's children and not the root itself.
 * inflate builds that root from the layout and may attach it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of layout settings_profile (the profile settings screen). */
public final class ProfileSettingBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, so getRoot works whatever the layout's top element
     * is.
     */
    private final View rootView;
    public final FrameLayout banner;
    /**
     * Declared as View, so callers get View methods such as click listeners and visibility without
     * a cast.
     */
    public final View ivBack, tvEdit, tvCancel, tvSave, lin1, re2, linBtn, linWeight;
    public final ImageView ivGender;
    public final TextView tvName, tvGenderValue, tvHeightValue, tvWeightValue, tvChooseGender, tvUnit;
    public final EditText nameEdit, etHeight, etWeight;

    private ProfileSettingBinding(View root) {
        rootView = root;
        // findChildViewById returns null if the root is not a ViewGroup or no child holds the id,
        // and a view of the wrong type for a typed field throws ClassCastException at its
        // assignment.
        banner = ViewBindings.findChildViewById(root, R.id.banner);
        ivBack = ViewBindings.findChildViewById(root, R.id.ivBack);
        tvEdit = ViewBindings.findChildViewById(root, R.id.tvEdit);
        tvCancel = ViewBindings.findChildViewById(root, R.id.tvCancel);
        tvSave = ViewBindings.findChildViewById(root, R.id.tvSave);
        lin1 = ViewBindings.findChildViewById(root, R.id.lin1);
        re2 = ViewBindings.findChildViewById(root, R.id.re2);
        linBtn = ViewBindings.findChildViewById(root, R.id.linBtn);
        linWeight = ViewBindings.findChildViewById(root, R.id.linWeight);
        ivGender = ViewBindings.findChildViewById(root, R.id.ivGender);
        tvName = ViewBindings.findChildViewById(root, R.id.tvName);
        tvGenderValue = ViewBindings.findChildViewById(root, R.id.tvGenderValue);
        tvHeightValue = ViewBindings.findChildViewById(root, R.id.tvHeightValue);
        tvWeightValue = ViewBindings.findChildViewById(root, R.id.tvWeightValue);
        tvChooseGender = ViewBindings.findChildViewById(root, R.id.tvChooseGender);
        tvUnit = ViewBindings.findChildViewById(root, R.id.tvUnit);
        nameEdit = ViewBindings.findChildViewById(root, R.id.nameEdit);
        etHeight = ViewBindings.findChildViewById(root, R.id.etHeight);
        etWeight = ViewBindings.findChildViewById(root, R.id.etWeight);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProfileSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ProfileSettingBinding bind(View root) {
        return new ProfileSettingBinding(root);
    }
}
