/*
 * Binds one guide page: a ConstraintLayout root with an image, a title and a content text. bind
 * looks up the three views and passes them to the public constructor, so a caller that has found
 * the views some other way can construct it directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of item_guide.xml, one intro guide page. */
public final class ItemGuideBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView image;
    public final TextView content;
    public final TextView title;

    public ItemGuideBinding(ConstraintLayout rootView, ImageView image, TextView content, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.content = content;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGuideBinding bind(View view) {
        // The ids carry a firstrun_guide_ prefix that the field names drop. Arguments go image,
        // content, title to match the constructor, and since content and title are both TextViews,
        // swapping them compiles but puts each text in the other's view.
        return new ItemGuideBinding((ConstraintLayout) view, view.findViewById(R.id.firstrun_guide_image), view.findViewById(R.id.firstrun_guide_content), view.findViewById(R.id.firstrun_guide_title));
    }
}
