// Binding of ad_slot.xml: the permission dialog (PermissionDialog) with its tabs, grant row and ad slot.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/**
 * The root is a FrameLayout, so bind casts to that type; the twelve children arrive in one array
 * from HomeViewLookup.require.
 */
public final class AdSlotBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout lnRoot;
    @NonNull
    public final LinearLayout lnPermission;
    @NonNull
    public final TextView icMedia;
    @NonNull
    public final TextView icCamera;
    @NonNull
    public final TextView icLocation;
    @NonNull
    public final TextView icPermission;
    @NonNull
    public final TextView stateText0;
    @NonNull
    public final TextView stateText1;
    @NonNull
    public final TextView stateText2;
    @NonNull
    public final TextView stateText3;
    @NonNull
    public final TextView txtNamePermission;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Read by position: 0 is lnRoot, 1 lnPermission, 2 to 5 the four ic texts, 6 to 9 the state
     * texts, 10 txtNamePermission and 11 adContainer. Each cast needs that index to hold a view of
     * the field's type.
     */
    private AdSlotBinding(@NonNull FrameLayout rootView, View[] views) {
        this.rootView = rootView;
        this.lnRoot = (LinearLayout) views[0];
        this.lnPermission = (LinearLayout) views[1];
        this.icMedia = (TextView) views[2];
        this.icCamera = (TextView) views[3];
        this.icLocation = (TextView) views[4];
        this.icPermission = (TextView) views[5];
        this.stateText0 = (TextView) views[6];
        this.stateText1 = (TextView) views[7];
        this.stateText2 = (TextView) views[8];
        this.stateText3 = (TextView) views[9];
        this.txtNamePermission = (TextView) views[10];
        this.adContainer = (FrameLayout) views[11];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdSlotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdSlotBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent, if any, only shapes layout params.
        View root = inflater.inflate(R.layout.ad_slot, parent, false);
        if (attachToParent) {
            // Runs only for a true attachToParent, which then needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdSlotBinding bind(@NonNull View rootView) {
        // The ids follow the constructor's indices one for one, so R.id.stateText0 must stay
        // seventh to become views[6]. A layout whose root is not a FrameLayout fails the cast
        // before the binding exists.
        return new AdSlotBinding((FrameLayout) rootView, HomeViewLookup.require(rootView, R.id.lnRoot, R.id.lnPermission, R.id.icMedia, R.id.icCamera, R.id.icLocation, R.id.icPermission, R.id.stateText0, R.id.stateText1, R.id.stateText2, R.id.stateText3, R.id.txtNamePermission, R.id.adContainer));
    }
}
