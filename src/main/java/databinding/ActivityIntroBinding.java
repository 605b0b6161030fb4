/*
 * Binds the intro layout: a ViewPager2, four dot images, the next text and two ad frames, all
 * found by id in the constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of activity_intro.xml, the intro guide. */
public final class ActivityIntroBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager2 pager;
    public final ImageView dotOne;
    public final ImageView dotTwo;
    public final ImageView dotThree;
    public final ImageView dotFour;
    public final TextView nextButton;
    public final FrameLayout adLayout;
    public final FrameLayout adContainer;

    /**
     * These lookups run once, with no null checks. An id the layout lacks leaves its field null.
     * An id whose view has another type throws ClassCastException at the assignment, because
     * findViewById's generic result is cast to the field's type.
     */
    private ActivityIntroBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.pager = rootView.findViewById(R.id.pager);
        this.dotOne = rootView.findViewById(R.id.dotOne);
        this.dotTwo = rootView.findViewById(R.id.dotTwo);
        this.dotThree = rootView.findViewById(R.id.dotThree);
        this.dotFour = rootView.findViewById(R.id.dotFour);
        this.nextButton = rootView.findViewById(R.id.nextButton);
        this.adLayout = rootView.findViewById(R.id.adLayout);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; attaching, when asked for, happens through addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIntroBinding bind(View view) {
        // Requires a LinearLayout root, else the cast throws.
        return new ActivityIntroBinding((LinearLayout) view);
    }
}
