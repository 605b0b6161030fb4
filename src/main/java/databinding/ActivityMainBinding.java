// Binding of activity_main.xml (MainActivity): the tab pager, the header button, the banner slot and the bottom bar.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/**
 * Fifteen views of the main layout reach the constructor as one array, built by
 * HomeViewLookup.require from the ids listed in bind.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView headerButton;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final FrameLayout banner;
    @NonNull
    public final LinearLayout tab0Container;
    @NonNull
    public final LinearLayout tab1Container;
    @NonNull
    public final LinearLayout tab2Container;
    @NonNull
    public final LinearLayout moreContainer;
    @NonNull
    public final ImageView tab0Icon;
    @NonNull
    public final ImageView tab1Icon;
    @NonNull
    public final ImageView tab2Icon;
    @NonNull
    public final ImageView tab3Icon;
    @NonNull
    public final TextView tab0Label;
    @NonNull
    public final TextView tab1Label;
    @NonNull
    public final TextView tab2Label;
    @NonNull
    public final TextView tab3Label;

    /**
     * The array is read by position: 0 is the header button, 1 the pager, 2 the banner, 3 to 6 the
     * four containers, 7 to 10 the icons and 11 to 14 the labels. Each cast needs the view at that
     * index to be of the field's type.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.headerButton = (ImageView) views[0];
        this.pager = (ViewPager2) views[1];
        this.banner = (FrameLayout) views[2];
        this.tab0Container = (LinearLayout) views[3];
        this.tab1Container = (LinearLayout) views[4];
        this.tab2Container = (LinearLayout) views[5];
        this.moreContainer = (LinearLayout) views[6];
        this.tab0Icon = (ImageView) views[7];
        this.tab1Icon = (ImageView) views[8];
        this.tab2Icon = (ImageView) views[9];
        this.tab3Icon = (ImageView) views[10];
        this.tab0Label = (TextView) views[11];
        this.tab1Label = (TextView) views[12];
        this.tab2Label = (TextView) views[13];
        this.tab3Label = (TextView) views[14];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a parent only gives the layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The ids must be listed in the same order as the constructor's indices, so R.id.tab0Icon
        // stays eighth to land in views[7]. Reordering one id moves a view into the wrong field or
        // fails a cast. The root is cast to LinearLayout, so the layout's root must be one.
        return new ActivityMainBinding((LinearLayout) rootView, HomeViewLookup.require(rootView, R.id.headerButton, R.id.pager, R.id.banner, R.id.tab0Container, R.id.tab1Container, R.id.tab2Container, R.id.moreContainer, R.id.tab0Icon, R.id.tab1Icon, R.id.tab2Icon, R.id.tab3Icon, R.id.tab0Label, R.id.tab1Label, R.id.tab2Label, R.id.tab3Label));
    }
}
