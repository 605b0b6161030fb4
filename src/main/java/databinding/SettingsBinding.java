/*
 * Exposes the settings screen's back and edit controls, the language, share, rate, about and
 * policy rows, the gender image and two text views as fields. bind accepts any root View, and the
 * private constructor resolves each field once through ViewBindings.findChildViewById; inflate
 * creates the root from the layout and may attach it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of layout settings_main (the settings screen). */
public final class SettingsBinding implements ViewBinding {
    private final View rootView;
    /**
     * Kept as plain View, so callers can attach click listeners or change visibility without
     * knowing each row's layout type.
     */
    public final View ivBack, tvEdit, reLanguage, reShare, reRate, reAbout, rePolicy;
    public final ImageView ivGender;
    public final TextView tvSummary, tvWeight;

    private SettingsBinding(View root) {
        rootView = root;
        // Only the root's descendants are searched, never the root itself; a missing id or a root
        // that is not a ViewGroup leaves the field null.
        ivBack = ViewBindings.findChildViewById(root, R.id.ivBack);
        tvEdit = ViewBindings.findChildViewById(root, R.id.tvEdit);
        reLanguage = ViewBindings.findChildViewById(root, R.id.reLanguage);
        reShare = ViewBindings.findChildViewById(root, R.id.reShare);
        reRate = ViewBindings.findChildViewById(root, R.id.reRate);
        reAbout = ViewBindings.findChildViewById(root, R.id.reAbout);
        rePolicy = ViewBindings.findChildViewById(root, R.id.rePolicy);
        ivGender = ViewBindings.findChildViewById(root, R.id.ivGender);
        tvSummary = ViewBindings.findChildViewById(root, R.id.tvSummary);
        tvWeight = ViewBindings.findChildViewById(root, R.id.tvWeight);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SettingsBinding bind(View root) {
        return new SettingsBinding(root);
    }
}
