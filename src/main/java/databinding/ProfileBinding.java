/*
 * Collects the first-run profile screen's views as final fields: female and male images with their
 * stroke images, name, height, weight and goal inputs with their unit labels and containers, skip
 * and next text views, and the frNativeAds and banner frames. bind casts an inflated root to
 * LinearLayout, and the private constructor resolves every field by id in one pass, so the lookups
 * happen once per binding. inflate creates the root from the layout resource and may attach it,
 * and invoke hands back the same instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of profile.xml, the first-run profile screen. */
public final class ProfileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout lin1;
    public final ImageView ivFemale;
    public final ImageView ivStrokeFemale;
    public final ImageView ivMale;
    public final ImageView ivStrokeMale;
    public final LinearLayout lin2;
    public final EditText nameEdit;
    public final EditText etHeight;
    public final LinearLayout linHeight;
    public final TextView tvHeightUnit;
    public final EditText etWeight;
    public final LinearLayout linWeight;
    public final TextView tvWeightUnit;
    public final EditText etWeightGoal;
    public final LinearLayout linWeightGoal;
    public final TextView tvWeightGoalUnit;
    public final TextView tvSkip;
    public final TextView tvNext;
    public final FrameLayout frNativeAds;
    public final FrameLayout banner;

    /**
     * Each field takes a generic findViewById result cast to its declared type, so a view of the
     * wrong type throws ClassCastException here, while a missing id leaves that field null.
     */
    private ProfileBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.lin1 = rootView.findViewById(R.id.lin1);
        this.ivFemale = rootView.findViewById(R.id.ivFemale);
        this.ivStrokeFemale = rootView.findViewById(R.id.ivStrokeFemale);
        this.ivMale = rootView.findViewById(R.id.ivMale);
        this.ivStrokeMale = rootView.findViewById(R.id.ivStrokeMale);
        this.lin2 = rootView.findViewById(R.id.lin2);
        this.nameEdit = rootView.findViewById(R.id.nameEdit);
        this.etHeight = rootView.findViewById(R.id.etHeight);
        this.linHeight = rootView.findViewById(R.id.linHeight);
        this.tvHeightUnit = rootView.findViewById(R.id.tvHeightUnit);
        this.etWeight = rootView.findViewById(R.id.etWeight);
        this.linWeight = rootView.findViewById(R.id.linWeight);
        this.tvWeightUnit = rootView.findViewById(R.id.tvWeightUnit);
        this.etWeightGoal = rootView.findViewById(R.id.etWeightGoal);
        this.linWeightGoal = rootView.findViewById(R.id.linWeightGoal);
        this.tvWeightGoalUnit = rootView.findViewById(R.id.tvWeightGoalUnit);
        this.tvSkip = rootView.findViewById(R.id.tvSkip);
        this.tvNext = rootView.findViewById(R.id.tvNext);
        this.frNativeAds = rootView.findViewById(R.id.frNativeAds);
        this.banner = rootView.findViewById(R.id.banner);
    }

    /** ProfileActivity reads its binding as binding(). */
    public ProfileBinding invoke() {
        // Returns this binding instead of inflating again, so repeated calls share the view
        // references found in the constructor.
        return this;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so one bind path
        // serves both cases.
        View root = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileBinding bind(View view) {
        return new ProfileBinding((LinearLayout) view);
    }
}
