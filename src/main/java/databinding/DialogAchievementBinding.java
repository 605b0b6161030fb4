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

/**
 * Binding of dialog_achievement.xml, the achievement dialog. Its fields keep the names the code reads:
 * b the app mark, c the part with Continue, d the part captured as the shared PNG, e Close, f Share,
 * g the message, h Continue, i the badge, j the title.
 */
public final class DialogAchievementBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout b;
    public final LinearLayout c;
    public final LinearLayout d;
    public final LinearLayout e;
    public final LinearLayout f;
    public final TextView g;
    public final LinearLayout h;
    public final ImageView i;
    public final TextView j;

    private DialogAchievementBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.b = rootView.findViewById(R.id.adLayout);
        this.c = rootView.findViewById(R.id.contentLayout);
        this.d = rootView.findViewById(R.id.anchorView);
        this.e = rootView.findViewById(R.id.btnClose);
        this.f = rootView.findViewById(R.id.btnShare);
        this.g = rootView.findViewById(R.id.tvMessage);
        this.h = rootView.findViewById(R.id.btnContinue);
        this.i = rootView.findViewById(R.id.ivBadge);
        this.j = rootView.findViewById(R.id.titleText);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogAchievementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAchievementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_achievement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAchievementBinding bind(View view) {
        return new DialogAchievementBinding((FrameLayout) view);
    }
}
