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

/** Binding of fragment_achievement.xml, the achievement tab. b, frNativeAds and adContainer are the one ad frame, under the names its callers read. */
public final class StatsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final FrameLayout b;
    public final FrameLayout frNativeAds;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final ImageView g;
    public final ImageView h;
    public final ImageView i;
    public final ImageView j;
    public final ImageView k;
    public final LinearLayout l;
    public final LinearLayout m;
    public final LinearLayout n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;
    public final TextView s;
    public final TextView t;
    public final TextView u;
    public final TextView v;
    public final TextView w;
    public final TextView x;
    public final TextView y;
    public final TextView z;
    public final TextView A;
    public final TextView B;
    public final TextView C;
    public final TextView D;
    public final TextView E;
    public final TextView F;
    public final TextView G;
    public final TextView H;

    private StatsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.b = this.adContainer;
        this.frNativeAds = this.adContainer;
        this.c = rootView.findViewById(R.id.ivBadge1);
        this.d = rootView.findViewById(R.id.ivBadge2);
        this.e = rootView.findViewById(R.id.ivBadge3);
        this.f = rootView.findViewById(R.id.ivBadge4);
        this.g = rootView.findViewById(R.id.ivBadge5);
        this.h = rootView.findViewById(R.id.ivBadge6);
        this.i = rootView.findViewById(R.id.ivBadge7);
        this.j = rootView.findViewById(R.id.ivBadge8);
        this.k = rootView.findViewById(R.id.ivTrophy);
        this.l = rootView.findViewById(R.id.linTabDays);
        this.m = rootView.findViewById(R.id.linShowBadge);
        this.n = rootView.findViewById(R.id.linTabSteps);
        this.o = rootView.findViewById(R.id.tvBadgeCaption1);
        this.p = rootView.findViewById(R.id.tvBadgeCaption2);
        this.q = rootView.findViewById(R.id.tvBadgeCaption3);
        this.r = rootView.findViewById(R.id.tvBadgeCaption4);
        this.s = rootView.findViewById(R.id.tvBadgeCaption5);
        this.t = rootView.findViewById(R.id.tvBadgeCaption6);
        this.u = rootView.findViewById(R.id.tvBadgeCaption7);
        this.v = rootView.findViewById(R.id.tvBadgeCaption8);
        this.w = rootView.findViewById(R.id.tvTabDays);
        this.x = rootView.findViewById(R.id.tvTotalLabel);
        this.y = rootView.findViewById(R.id.tvTotalValue);
        this.z = rootView.findViewById(R.id.tvTabSteps);
        this.A = rootView.findViewById(R.id.tvBadgeLabel1);
        this.B = rootView.findViewById(R.id.tvBadgeLabel2);
        this.C = rootView.findViewById(R.id.tvBadgeLabel3);
        this.D = rootView.findViewById(R.id.tvBadgeLabel4);
        this.E = rootView.findViewById(R.id.tvBadgeLabel5);
        this.F = rootView.findViewById(R.id.tvBadgeLabel6);
        this.G = rootView.findViewById(R.id.tvBadgeLabel7);
        this.H = rootView.findViewById(R.id.tvBadgeLabel8);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_achievement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatsBinding bind(View view) {
        return new StatsBinding((LinearLayout) view);
    }
}
