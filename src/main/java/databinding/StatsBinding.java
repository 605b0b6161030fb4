/*
 * Collects the achievement tab's views into final fields: an ad container, eight numbered badge
 * images with matching caption and label text views, a trophy image, the linTabDays/tvTabDays and
 * linTabSteps/tvTabSteps pairs, a badge area, and a total label and value. bind casts an inflated
 * root to LinearLayout, and the private constructor resolves all 33 view fields by id in one pass.
 * inflate creates that root from the layout resource and may attach it before bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of fragment_achievement.xml, the achievement tab. */
public final class StatsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adContainer;
    /**
     * The badges are separate fields numbered 1 to 8, not an array; the same number in ivBadge,
     * tvBadgeCaption and tvBadgeLabel refers to ids with that number, so code that walks the
     * badges must list the fields itself.
     */
    public final ImageView ivBadge1;
    public final ImageView ivBadge2;
    public final ImageView ivBadge3;
    public final ImageView ivBadge4;
    public final ImageView ivBadge5;
    public final ImageView ivBadge6;
    public final ImageView ivBadge7;
    public final ImageView ivBadge8;
    public final ImageView ivTrophy;
    public final LinearLayout linTabDays;
    public final LinearLayout linShowBadge;
    public final LinearLayout linTabSteps;
    public final TextView tvBadgeCaption1;
    public final TextView tvBadgeCaption2;
    public final TextView tvBadgeCaption3;
    public final TextView tvBadgeCaption4;
    public final TextView tvBadgeCaption5;
    public final TextView tvBadgeCaption6;
    public final TextView tvBadgeCaption7;
    public final TextView tvBadgeCaption8;
    public final TextView tvTabDays;
    public final TextView tvTotalLabel;
    public final TextView tvTotalValue;
    public final TextView tvTabSteps;
    public final TextView tvBadgeLabel1;
    public final TextView tvBadgeLabel2;
    public final TextView tvBadgeLabel3;
    public final TextView tvBadgeLabel4;
    public final TextView tvBadgeLabel5;
    public final TextView tvBadgeLabel6;
    public final TextView tvBadgeLabel7;
    public final TextView tvBadgeLabel8;

    /**
     * Lookups are independent: findViewById returns the first match in the tree for each id, so a
     * missing id leaves only that field null and a duplicated id binds the first view found.
     */
    private StatsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adContainer = rootView.findViewById(R.id.adContainer);
        // Each generic lookup is cast to the field's type at assignment, so an id whose view has
        // another class throws ClassCastException here and no binding is made.
        this.ivBadge1 = rootView.findViewById(R.id.ivBadge1);
        this.ivBadge2 = rootView.findViewById(R.id.ivBadge2);
        this.ivBadge3 = rootView.findViewById(R.id.ivBadge3);
        this.ivBadge4 = rootView.findViewById(R.id.ivBadge4);
        this.ivBadge5 = rootView.findViewById(R.id.ivBadge5);
        this.ivBadge6 = rootView.findViewById(R.id.ivBadge6);
        this.ivBadge7 = rootView.findViewById(R.id.ivBadge7);
        this.ivBadge8 = rootView.findViewById(R.id.ivBadge8);
        this.ivTrophy = rootView.findViewById(R.id.ivTrophy);
        this.linTabDays = rootView.findViewById(R.id.linTabDays);
        this.linShowBadge = rootView.findViewById(R.id.linShowBadge);
        this.linTabSteps = rootView.findViewById(R.id.linTabSteps);
        this.tvBadgeCaption1 = rootView.findViewById(R.id.tvBadgeCaption1);
        this.tvBadgeCaption2 = rootView.findViewById(R.id.tvBadgeCaption2);
        this.tvBadgeCaption3 = rootView.findViewById(R.id.tvBadgeCaption3);
        this.tvBadgeCaption4 = rootView.findViewById(R.id.tvBadgeCaption4);
        this.tvBadgeCaption5 = rootView.findViewById(R.id.tvBadgeCaption5);
        this.tvBadgeCaption6 = rootView.findViewById(R.id.tvBadgeCaption6);
        this.tvBadgeCaption7 = rootView.findViewById(R.id.tvBadgeCaption7);
        this.tvBadgeCaption8 = rootView.findViewById(R.id.tvBadgeCaption8);
        this.tvTabDays = rootView.findViewById(R.id.tvTabDays);
        this.tvTotalLabel = rootView.findViewById(R.id.tvTotalLabel);
        this.tvTotalValue = rootView.findViewById(R.id.tvTotalValue);
        this.tvTabSteps = rootView.findViewById(R.id.tvTabSteps);
        this.tvBadgeLabel1 = rootView.findViewById(R.id.tvBadgeLabel1);
        this.tvBadgeLabel2 = rootView.findViewById(R.id.tvBadgeLabel2);
        this.tvBadgeLabel3 = rootView.findViewById(R.id.tvBadgeLabel3);
        this.tvBadgeLabel4 = rootView.findViewById(R.id.tvBadgeLabel4);
        this.tvBadgeLabel5 = rootView.findViewById(R.id.tvBadgeLabel5);
        this.tvBadgeLabel6 = rootView.findViewById(R.id.tvBadgeLabel6);
        this.tvBadgeLabel7 = rootView.findViewById(R.id.tvBadgeLabel7);
        this.tvBadgeLabel8 = rootView.findViewById(R.id.tvBadgeLabel8);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; it is added to below, so attachToParent true
        // requires a non-null parent while false accepts null.
        View root = inflater.inflate(R.layout.fragment_achievement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatsBinding bind(View view) {
        // Requires a LinearLayout root; any other top element throws ClassCastException.
        return new StatsBinding((LinearLayout) view);
    }
}
