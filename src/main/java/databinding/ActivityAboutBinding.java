/*
 * Binds the about layout's back view and version text by id, and both inflate overloads end in
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of layout activity_about. */
public final class ActivityAboutBinding implements ViewBinding {
    private final View rootView;
    public final View ivBack;
    public final TextView tvVersion;

    private ActivityAboutBinding(View rootView, View ivBack, TextView tvVersion) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvVersion = tvVersion;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so a parent, if given, only supplies layout params; the next
        // line does the attaching.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // A true attachToParent needs a non-null parent, or addView fails.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityAboutBinding bind(View root) {
        // findChildViewById yields null for an id that none of root's children carry, so either
        // field can be null.
        return new ActivityAboutBinding(root, ViewBindings.findChildViewById(root, R.id.ivBack),
                (TextView) ViewBindings.findChildViewById(root, R.id.tvVersion));
    }
}
