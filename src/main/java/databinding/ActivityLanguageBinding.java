/*
 * Binds the language layout's close and done images, the language list and the ad frame, all found
 * by id when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of activity_language.xml, the language screen. */
public final class ActivityLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView closeButton;
    public final ImageView doneButton;
    public final RecyclerView languageList;
    public final FrameLayout adContainer;

    /**
     * Plain findViewById calls with no null check, so a missing id leaves that field null instead
     * of failing here.
     */
    private ActivityLanguageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.doneButton = rootView.findViewById(R.id.doneButton);
        this.languageList = rootView.findViewById(R.id.languageList);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Created unattached, so a given parent only sets layout params; the next step attaches it
        // when attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLanguageBinding bind(View view) {
        // A root that is not a LinearLayout makes this cast throw.
        return new ActivityLanguageBinding((LinearLayout) view);
    }
}
