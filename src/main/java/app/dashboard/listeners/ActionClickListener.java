/*
 * Handles clicks for two fragments, and the kind given at construction chooses the action. Kind 0
 * opens the open-source licenses screen from a dashboard fragment. Every other kind toggles a home
 * fragment's bottom sheet and its arrow icon.
 */
package app.dashboard.listeners;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.BottomSheetBindingBase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.me.breather.ui.dashboard.DashboardFragment;
import com.me.breather.ui.home.HomeFragment;

import me.breather.jalvalix.R;

/**
 * One listener class serves both screens. owner is kept as Object and cast on each click, so the
 * kind and the fragment type passed together must match or the cast throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    /**
     * 0 selects the licenses action; any other value, negatives included, falls to the
     * bottom-sheet toggle.
     */
    public final int kind;

    public ActionClickListener (androidx.fragment.app.Fragment dashboardFragment, int kind) {
        this.kind = kind;
        this.owner = dashboardFragment;
    }

    @Override
    public void onClick(View view) {

        switch (this.kind) {
            case 0:
                DashboardFragment dashboardFragment = (DashboardFragment) owner;
                // Casting null succeeds, so this check is what throws when owner was null.
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // The fragment's context is the Intent's source, and the fragment itself starts
                // the licenses activity.
                dashboardFragment.startActivity(new Intent(dashboardFragment.getContext(), OssLicensesMenuActivity.class));
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) owner;

                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // BottomSheetBehavior.from throws IllegalArgumentException unless the bottom_sheet
                // view sits in a CoordinatorLayout with a BottomSheetBehavior attached, so the
                // layout must provide both.
                BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((ConstraintLayout) homeFragment.findCachedViewById(R.id.bottom_sheet));
                Intrinsics.checkNotNullExpressionValue(bottomSheetBehavior, "from(bottom_sheet)");
                // A collapsed sheet expands, with the expand_more arrow; any other state collapses,
                // with expand_less. Both need a package-name match; otherwise the click does nothing.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    String string = homeFragment.getString(R.string.package_name_contains_jalvalix);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.packa…_name_contains_jalvalix)");
                    // contains with ignoreCase false is a case-sensitive substring test, and the
                    // second resource string is fetched only when the first one does not match.
                    if (StringsKt.contains(homeFragment.appId, string, false) || StringsKt.contains(homeFragment.appId, homeFragment.getString(R.string.package_name_contains_opensensemap), false)) {
                        // The state is set before the icon here, so if binding is unset the sheet
                        // still expands before the exception is thrown.
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        BottomSheetBindingBase bottomSheetBindingBase = homeFragment.binding;
                        if (bottomSheetBindingBase != null) {
                            bottomSheetBindingBase.arrowButton.setImageResource(R.drawable.ic_round_expand_more_30);
                            return;
                        } else {
                            // binding must be initialised before the user can click; this call
                            // always throws, so the throw null after it never runs.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                }
                // Reached for any state other than collapsed, such as expanded or hidden.
                String string2 = homeFragment.getString(R.string.package_name_contains_jalvalix);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.packa…_name_contains_jalvalix)");
                if (StringsKt.contains(homeFragment.appId, string2, false) || StringsKt.contains(homeFragment.appId, homeFragment.getString(R.string.package_name_contains_opensensemap), false)) {
                    BottomSheetBindingBase bottomSheetBindingBase2 = homeFragment.binding;
                    if (bottomSheetBindingBase2 != null) {
                        // Here the icon changes before the state, so an unset binding throws
                        // before the sheet is collapsed.
                        bottomSheetBindingBase2.arrowButton.setImageResource(R.drawable.ic_round_expand_less_30);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // With no package-name match the click is ignored and the sheet keeps its state.
                return;
        }
    }
}
