package app.dashboard.listeners;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.breather.ViewIds;
import app.databinding.BottomSheetBindingBase;

import c3.o_2;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.me.breather.ui.dashboard.DashboardFragment;
import com.me.breather.ui.home.HomeFragment;

import me.breather.jalvalix.R;

import p9.m_2;

/**
 * Kind 0 opens the licenses screen from a DashboardFragment. Any other kind toggles the
 * HomeFragment bottom sheet, so owner must match kind or the cast throws.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ActionClickListener (androidx.fragment.app.Fragment dashboardFragment, int kind) {
        this.kind = kind;
        this.owner = dashboardFragment;
    }

    @Override
    public void onClick(View view) {

        switch (this.kind) {
            case 0:
                DashboardFragment this$0 = (DashboardFragment) owner;
                o_2.g(this$0, "this$0");
                this$0.startActivity(new Intent(this$0.getContext(), OssLicensesMenuActivity.class));
                return;
            default:
                HomeFragment this$1 = (HomeFragment) owner;

                o_2.g(this$1, "this$0");
                BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((ConstraintLayout) this$1.findCachedViewById(ViewIds.bottom_sheet));
                o_2.f(bottomSheetBehavior, "from(bottom_sheet)");
                // State 4 moves to 3 with the expand_more arrow. Any other state moves to 4 with
                // expand_less. Both need a package-name match; otherwise the click does nothing.
                if (bottomSheetBehavior.getState() == 4) {
                    final String str = this$1.appId;
                    String string = this$1.getString(R.string.package_name_contains_jalvalix);
                    o_2.f(string, "getString(R.string.packa…_name_contains_jalvalix)");
                    if (m_2.C(str, string, false, 2) || m_2.C(this$1.appId, this$1.getString(R.string.package_name_contains_opensensemap), false, 2)) {
                        // The sheet changes before binding is checked, so it moves even if the
                        // arrow update then throws.
                        bottomSheetBehavior.setState(3);
                        BottomSheetBindingBase bottomSheetBindingBase = this$1.binding;
                        if (bottomSheetBindingBase != null) {
                            bottomSheetBindingBase.arrowButton.setImageResource(R.drawable.ic_round_expand_more_30);
                            return;
                        } else {
                            o_2.n("binding");
                            throw null;
                        }
                    }
                    return;
                }
                final String str2 = this$1.appId;
                String string2 = this$1.getString(R.string.package_name_contains_jalvalix);
                o_2.f(string2, "getString(R.string.packa…_name_contains_jalvalix)");
                if (m_2.C(str2, string2, false, 2) || m_2.C(this$1.appId, this$1.getString(R.string.package_name_contains_opensensemap), false, 2)) {
                    BottomSheetBindingBase bottomSheetBindingBase2 = this$1.binding;
                    if (bottomSheetBindingBase2 != null) {
                        // In this branch the arrow is set first, and the sheet does not move if
                        // binding is null.
                        bottomSheetBindingBase2.arrowButton.setImageResource(R.drawable.ic_round_expand_less_30);
                        bottomSheetBehavior.setState(4);
                        return;
                    }
                    o_2.n("binding");
                    throw null;
                }
                return;
        }
    }
}
