/*
 * Binds the permission screen, a LinearLayout root with nine views: four ImageViews, two
 * RelativeLayout rows, two TextViews and a FrameLayout that holds a native ad. inflate builds the
 * tree from permission and calls bind, which casts the root and hands it to the private
 * constructor to resolve each field by id once. Callers then read the fields directly, and every
 * field refers to the same inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of permission.xml, the permission screen. */
public final class PermissionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivSwitchAccessToPhysical;
    public final RelativeLayout rlPermisisonStorage;
    public final ImageView ivStorage;
    public final ImageView ivLocation;
    public final RelativeLayout reNotification;
    public final TextView tvNotificationDesc;
    public final ImageView ivNotification;
    public final TextView tvGo;
    public final FrameLayout nativeContainer;

    private PermissionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup is independent and unchecked. An id missing from the layout nulls only its
        // field, and a view of another class under an id throws ClassCastException at its
        // assignment.
        this.ivSwitchAccessToPhysical = rootView.findViewById(R.id.ivSwitchAccessToPhysical);
        this.rlPermisisonStorage = rootView.findViewById(R.id.rlPermisisonStorage);
        this.ivStorage = rootView.findViewById(R.id.ivStorage);
        this.ivLocation = rootView.findViewById(R.id.ivLocation);
        this.reNotification = rootView.findViewById(R.id.reNotification);
        this.tvNotificationDesc = rootView.findViewById(R.id.tvNotificationDesc);
        this.ivNotification = rootView.findViewById(R.id.ivNotification);
        this.tvGo = rootView.findViewById(R.id.tvGo);
        // Typed as FrameLayout, so a native ad view can be added to it as a child.
        this.nativeContainer = rootView.findViewById(R.id.nativeContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root. Only then can bind cast it
        // to LinearLayout whether or not a parent is given.
        View root = inflater.inflate(R.layout.permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PermissionBinding bind(View view) {
        // The root must be a LinearLayout or the cast throws ClassCastException before any field
        // is set.
        return new PermissionBinding((LinearLayout) view);
    }
}
