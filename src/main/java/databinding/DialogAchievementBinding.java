/*
 * Wraps the inflated achievement dialog, whose root must be a FrameLayout, and exposes nine of its
 * child views as public final fields. Both inflate overloads build the tree and pass its root to
 * bind, which casts it and runs the private constructor. The constructor resolves every field once
 * by id, so later access needs no lookup and every field refers to that one tree.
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

/**
 * Binding of dialog_achievement.xml, the achievement dialog: adLayout the app mark, contentLayout the part
 * with Continue, anchorView the part captured as the shared PNG, ivBadge the badge, titleText
 * the title.
 */
public final class DialogAchievementBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout adLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout anchorView;
    public final LinearLayout btnClose;
    public final LinearLayout btnShare;
    public final TextView tvMessage;
    public final LinearLayout btnContinue;
    public final ImageView ivBadge;
    public final TextView titleText;

    private DialogAchievementBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the root and all its descendants and returns the first match. An
        // absent id leaves the field null, and a view of another class under the id makes the
        // assignment throw ClassCastException.
        this.adLayout = rootView.findViewById(R.id.adLayout);
        this.contentLayout = rootView.findViewById(R.id.contentLayout);
        this.anchorView = rootView.findViewById(R.id.anchorView);
        this.btnClose = rootView.findViewById(R.id.btnClose);
        this.btnShare = rootView.findViewById(R.id.btnShare);
        this.tvMessage = rootView.findViewById(R.id.tvMessage);
        this.btnContinue = rootView.findViewById(R.id.btnContinue);
        this.ivBadge = rootView.findViewById(R.id.ivBadge);
        this.titleText = rootView.findViewById(R.id.titleText);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogAchievementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAchievementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than
        // parent. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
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
