/*
 * Shows a six-row legend whose text and colours depend on a data source picked when the view is
 * created. onCreateView inflates a data-bound layout into the binding field and wires its action
 * button to a navigation action. It then tests the fixed packageName against three substring
 * string resources. For the first match it fills each row's label, icon and value views, plus one
 * intro text view, and applies that source's colour resources. All view setup happens in that one
 * method; onDestroyView only empties viewCache.
 */
package com.me.breather.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.SensorInfoBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import me.breather.jalvalix.R;

import util.ViewColors;

/**
 * Keeps no arguments or saved state of its own. Every visible change is made inside one
 * onCreateView call, so each new view repeats the whole branch from scratch, and nothing carries
 * over between views except what the fields hold.
 */
public final class DashboardFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned anew on each onCreateView call. Every text and colour call there reaches the row
     * views through it, so it has to be set before any of them run, which the first statement of
     * that method does.
     */
    public SensorInfoBinding binding;

    /**
     * Insertion-ordered map keyed by an int. onDestroyView empties it, so no entry survives into
     * the next view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Because this is a fixed constant, which branch of onCreateView runs depends only on what the
     * three package_name_contains string resources hold, not on the installed package.
     */
    public final String packageName = "me.breather.jalvalix";

    /**
     * Branches are tested in order (aqicn, then jalvalix, then opensensemap), and the first whose
     * resource substring occurs in packageName wins, so aqicn takes precedence if several match.
     * If none matches, every view keeps the text and colours from the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the framework adds the root returned from onCreateView
        // to container; passing true would give the root a parent twice, which the framework
        // rejects. The last argument is the data-binding component, left null here.
        binding = DataBindingUtil.inflate(inflater, R.layout.f_dashboard, container, false, null);
        // The NavController is looked up when the button is tapped, not here. At that moment the
        // fragment must be hosted by a NavHostFragment, and the action id must be reachable from
        // the current destination, or the lookup or navigate throws.
        binding.action.setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.action_dashboardFragment_to_licenseFragment));
        // The data source is chosen from the flavour's package name.
        if (packageName.contains(getString(R.string.package_name_contains_aqicn))) {
            // Every getString here and in the branch conditions resolves against the context the
            // fragment is attached to, which holds during onCreateView. In this branch the six
            // label views, Good through Hazardous, each get one aqicn string.
            binding.sensorInfoTextViewGood.setText(getString(R.string.health_0_50_aqicn));
            binding.sensorInfoTextViewModerate.setText(getString(R.string.health_51_100_aqicn));
            binding.sensorInfoTextViewUnhealthySensitiveGroups.setText(
                    getString(R.string.health_101_150_aqicn));
            binding.sensorInfoTextViewUnhealthy.setText(getString(R.string.health_151_200_aqicn));
            binding.sensorInfoTextViewVeryUnhealthy.setText(
                    getString(R.string.health_201_300_aqicn));
            binding.sensorInfoTextViewHazardous.setText(getString(R.string.health_301_aqicn));
            // Icon text is set only in this branch. Under the jalvalix and opensensemap sources
            // the six icon views keep whatever text the layout gives them.
            binding.sensorInfoTextViewGoodIcon.setText(getString(R.string.health_good_aqicn));
            binding.sensorInfoTextViewModerateIcon.setText(
                    getString(R.string.health_moderate_aqicn));
            binding.sensorInfoTextViewUnhealthySensitiveGroupsIcon.setText(
                    getString(R.string.health_unhealthy_for_sensitive_groups_aqicn));
            binding.sensorInfoTextViewUnhealthyIcon.setText(
                    getString(R.string.health_unhealthy_aqicn));
            binding.sensorInfoTextViewVeryUnhealthyIcon.setText(
                    getString(R.string.health_very_unhealthy_aqicn));
            binding.sensorInfoTextViewHazardousIcon.setText(
                    getString(R.string.health_hazardous_aqicn));
            // Value strings follow row order by index: row k, from Good (0) to Hazardous (5), gets
            // health_k_aqicn. So Moderate shows health_1_aqicn and Hazardous health_5_aqicn.
            // Adding a row means extending this index sequence in all three branches.
            binding.sensorInfoTextViewGoodValue.setText(getString(R.string.health_0_aqicn));
            binding.sensorInfoTextViewModerateValue.setText(getString(R.string.health_1_aqicn));
            binding.sensorInfoTextViewUnhealthySensitiveGroupsValue.setText(
                    getString(R.string.health_2_aqicn));
            binding.sensorInfoTextViewUnhealthyValue.setText(
                    getString(R.string.health_3_aqicn));
            binding.sensorInfoTextViewVeryUnhealthyValue.setText(
                    getString(R.string.health_4_aqicn));
            binding.sensorInfoTextViewHazardousValue.setText(getString(R.string.health_5_aqicn));
            // aqicn shows its own source text in the intro, while jalvalix and opensensemap share
            // aqi_jalvalix.
            binding.sensorInfoTextViewGoodIntro.setText(getString(R.string.aqi_source));

            // Each of the 18 row views (label, icon and value for six rows) gets two calls. First
            // m_2.g runs with a category colour resource, then ViewColors.setTextColorRes with the
            // matching Text resource, making 36 calls in this branch. All three views in a row
            // receive the same pair.
            androidx.appcompat.widget.m_2.g(this, R.color.goodAqicn, null, binding.sensorInfoTextViewGood);
            ViewColors.setTextColorRes(this, R.color.goodTextAqicn, null, binding.sensorInfoTextViewGood);
            androidx.appcompat.widget.m_2.g(this, R.color.goodAqicn, null, binding.sensorInfoTextViewGoodIcon);
            ViewColors.setTextColorRes(this, R.color.goodTextAqicn, null, binding.sensorInfoTextViewGoodIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.goodAqicn, null, binding.sensorInfoTextViewGoodValue);
            ViewColors.setTextColorRes(this, R.color.goodTextAqicn, null, binding.sensorInfoTextViewGoodValue);

            androidx.appcompat.widget.m_2.g(this, R.color.moderateAqicn, null, binding.sensorInfoTextViewModerate);
            ViewColors.setTextColorRes(this, R.color.moderateTextAqicn, null, binding.sensorInfoTextViewModerate);
            androidx.appcompat.widget.m_2.g(this, R.color.moderateAqicn, null, binding.sensorInfoTextViewModerateIcon);
            ViewColors.setTextColorRes(this, R.color.moderateTextAqicn, null, binding.sensorInfoTextViewModerateIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.moderateAqicn, null, binding.sensorInfoTextViewModerateValue);
            ViewColors.setTextColorRes(this, R.color.moderateTextAqicn, null, binding.sensorInfoTextViewModerateValue);

            // The sensitive-groups row takes the unhealthyGroup resource pair. The same naming
            // holds in all three branches, so search for unhealthyGroup, not for the row's view
            // name, when changing its colours.
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyGroupAqicn, null, binding.sensorInfoTextViewUnhealthySensitiveGroups);
            ViewColors.setTextColorRes(this, R.color.unhealthyGroupTextAqicn, null, binding.sensorInfoTextViewUnhealthySensitiveGroups);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyGroupAqicn, null, binding.sensorInfoTextViewUnhealthySensitiveGroupsIcon);
            ViewColors.setTextColorRes(this, R.color.unhealthyGroupTextAqicn, null, binding.sensorInfoTextViewUnhealthySensitiveGroupsIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyGroupAqicn, null, binding.sensorInfoTextViewUnhealthySensitiveGroupsValue);
            ViewColors.setTextColorRes(this, R.color.unhealthyGroupTextAqicn, null, binding.sensorInfoTextViewUnhealthySensitiveGroupsValue);

            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyAqicn, null, binding.sensorInfoTextViewUnhealthy);
            ViewColors.setTextColorRes(this, R.color.unhealthyTextAqicn, null, binding.sensorInfoTextViewUnhealthy);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyAqicn, null, binding.sensorInfoTextViewUnhealthyIcon);
            ViewColors.setTextColorRes(this, R.color.unhealthyTextAqicn, null, binding.sensorInfoTextViewUnhealthyIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyAqicn, null, binding.sensorInfoTextViewUnhealthyValue);
            ViewColors.setTextColorRes(this, R.color.unhealthyTextAqicn, null, binding.sensorInfoTextViewUnhealthyValue);

            androidx.appcompat.widget.m_2.g(this, R.color.veryUnhealthyAqicn, null, binding.sensorInfoTextViewVeryUnhealthy);
            ViewColors.setTextColorRes(this, R.color.veryUnhealthyTextAqicn, null, binding.sensorInfoTextViewVeryUnhealthy);
            androidx.appcompat.widget.m_2.g(this, R.color.veryUnhealthyAqicn, null, binding.sensorInfoTextViewVeryUnhealthyIcon);
            ViewColors.setTextColorRes(this, R.color.veryUnhealthyTextAqicn, null, binding.sensorInfoTextViewVeryUnhealthyIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.veryUnhealthyAqicn, null, binding.sensorInfoTextViewVeryUnhealthyValue);
            ViewColors.setTextColorRes(this, R.color.veryUnhealthyTextAqicn, null, binding.sensorInfoTextViewVeryUnhealthyValue);

            // Hazardous is the last of the six rows. The intro view gets text but no colour calls
            // in any branch, so its colours always come from the layout.
            androidx.appcompat.widget.m_2.g(this, R.color.hazardousAqicn, null, binding.sensorInfoTextViewHazardous);
            ViewColors.setTextColorRes(this, R.color.hazardousTextAqicn, null, binding.sensorInfoTextViewHazardous);
            androidx.appcompat.widget.m_2.g(this, R.color.hazardousAqicn, null, binding.sensorInfoTextViewHazardousIcon);
            ViewColors.setTextColorRes(this, R.color.hazardousTextAqicn, null, binding.sensorInfoTextViewHazardousIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.hazardousAqicn, null, binding.sensorInfoTextViewHazardousValue);
            ViewColors.setTextColorRes(this, R.color.hazardousTextAqicn, null, binding.sensorInfoTextViewHazardousValue);
        } else if (packageName.contains(getString(R.string.package_name_contains_jalvalix))) {
            // Jalvalix and opensensemap share these label, value and intro strings; only their
            // colour resources differ.
            binding.sensorInfoTextViewGood.setText(getString(R.string.health_good_jalvalix));
            // Here the label views take health_<category>_jalvalix strings, the same naming the
            // aqicn branch used for its icon text. The aqicn labels used the
            // health_<number>_<number> strings instead.
            binding.sensorInfoTextViewModerate.setText(getString(R.string.health_moderate_jalvalix));
            binding.sensorInfoTextViewUnhealthySensitiveGroups.setText(
                    getString(R.string.health_unhealthy_for_sensitive_groups_jalvalix));
            binding.sensorInfoTextViewUnhealthy.setText(getString(R.string.health_unhealthy_jalvalix));
            binding.sensorInfoTextViewVeryUnhealthy.setText(
                    getString(R.string.health_very_unhealthy_jalvalix));
            binding.sensorInfoTextViewHazardous.setText(getString(R.string.health_hazardous_jalvalix));
            // Same index order as the aqicn branch: health_0_jalvalix for Good up to
            // health_5_jalvalix for Hazardous.
            binding.sensorInfoTextViewGoodValue.setText(getString(R.string.health_0_jalvalix));
            binding.sensorInfoTextViewModerateValue.setText(getString(R.string.health_1_jalvalix));
            binding.sensorInfoTextViewUnhealthySensitiveGroupsValue.setText(
                    getString(R.string.health_2_jalvalix));
            binding.sensorInfoTextViewUnhealthyValue.setText(
                    getString(R.string.health_3_jalvalix));
            binding.sensorInfoTextViewVeryUnhealthyValue.setText(
                    getString(R.string.health_4_jalvalix));
            binding.sensorInfoTextViewHazardousValue.setText(getString(R.string.health_5_jalvalix));
            binding.sensorInfoTextViewGoodIntro.setText(getString(R.string.aqi_jalvalix));

            // Only m_2.g runs in this branch, once for each of the 18 row views.
            // ViewColors.setTextColorRes is never called, so under this source every row view
            // keeps the text colour from the layout.
            androidx.appcompat.widget.m_2.g(this, R.color.goodJalvalix, null, binding.sensorInfoTextViewGood);
            androidx.appcompat.widget.m_2.g(this, R.color.goodJalvalix, null, binding.sensorInfoTextViewGoodIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.goodJalvalix, null, binding.sensorInfoTextViewGoodValue);

            androidx.appcompat.widget.m_2.g(this, R.color.moderateJalvalix, null, binding.sensorInfoTextViewModerate);
            androidx.appcompat.widget.m_2.g(this, R.color.moderateJalvalix, null, binding.sensorInfoTextViewModerateIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.moderateJalvalix, null, binding.sensorInfoTextViewModerateValue);

            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyGroupJalvalix, null, binding.sensorInfoTextViewUnhealthySensitiveGroups);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyGroupJalvalix, null, binding.sensorInfoTextViewUnhealthySensitiveGroupsIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyGroupJalvalix, null, binding.sensorInfoTextViewUnhealthySensitiveGroupsValue);

            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyJalvalix, null, binding.sensorInfoTextViewUnhealthy);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyJalvalix, null, binding.sensorInfoTextViewUnhealthyIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyJalvalix, null, binding.sensorInfoTextViewUnhealthyValue);

            androidx.appcompat.widget.m_2.g(this, R.color.veryUnhealthyJalvalix, null, binding.sensorInfoTextViewVeryUnhealthy);
            androidx.appcompat.widget.m_2.g(this, R.color.veryUnhealthyJalvalix, null, binding.sensorInfoTextViewVeryUnhealthyIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.veryUnhealthyJalvalix, null, binding.sensorInfoTextViewVeryUnhealthyValue);

            // Last row of this branch. Control then falls through to the shared return below with
            // no further per-source work.
            androidx.appcompat.widget.m_2.g(this, R.color.hazardousJalvalix, null, binding.sensorInfoTextViewHazardous);
            androidx.appcompat.widget.m_2.g(this, R.color.hazardousJalvalix, null, binding.sensorInfoTextViewHazardousIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.hazardousJalvalix, null, binding.sensorInfoTextViewHazardousValue);
        } else if (packageName.contains(getString(R.string.package_name_contains_opensensemap))) {
            // The text here is identical to the jalvalix branch, so editing one list without the
            // other makes the two sources' legends diverge.
            binding.sensorInfoTextViewGood.setText(getString(R.string.health_good_jalvalix));
            binding.sensorInfoTextViewModerate.setText(getString(R.string.health_moderate_jalvalix));
            binding.sensorInfoTextViewUnhealthySensitiveGroups.setText(
                    getString(R.string.health_unhealthy_for_sensitive_groups_jalvalix));
            binding.sensorInfoTextViewUnhealthy.setText(getString(R.string.health_unhealthy_jalvalix));
            binding.sensorInfoTextViewVeryUnhealthy.setText(
                    getString(R.string.health_very_unhealthy_jalvalix));
            binding.sensorInfoTextViewHazardous.setText(getString(R.string.health_hazardous_jalvalix));
            // Like the other two branches, value view k gets health_k. This branch reuses the
            // jalvalix resources rather than reading any opensensemap ones, so editing
            // health_3_jalvalix, for instance, changes the Unhealthy value for both sources.
            binding.sensorInfoTextViewGoodValue.setText(getString(R.string.health_0_jalvalix));
            binding.sensorInfoTextViewModerateValue.setText(getString(R.string.health_1_jalvalix));
            binding.sensorInfoTextViewUnhealthySensitiveGroupsValue.setText(
                    getString(R.string.health_2_jalvalix));
            binding.sensorInfoTextViewUnhealthyValue.setText(
                    getString(R.string.health_3_jalvalix));
            binding.sensorInfoTextViewVeryUnhealthyValue.setText(
                    getString(R.string.health_4_jalvalix));
            binding.sensorInfoTextViewHazardousValue.setText(getString(R.string.health_5_jalvalix));
            // The intro takes the jalvalix resource too, so changing aqi_jalvalix alters the intro
            // under both of these sources.
            binding.sensorInfoTextViewGoodIntro.setText(getString(R.string.aqi_jalvalix));

            // Colour handling follows the aqicn pattern: two calls per view, using the
            // Opensensemap resource with its TextOpensensemap partner. The colours, and the use of
            // setTextColorRes at all, are the only differences from the jalvalix branch.
            androidx.appcompat.widget.m_2.g(this, R.color.goodOpensensemap, null, binding.sensorInfoTextViewGood);
            ViewColors.setTextColorRes(this, R.color.goodTextOpensensemap, null, binding.sensorInfoTextViewGood);
            androidx.appcompat.widget.m_2.g(this, R.color.goodOpensensemap, null, binding.sensorInfoTextViewGoodIcon);
            ViewColors.setTextColorRes(this, R.color.goodTextOpensensemap, null, binding.sensorInfoTextViewGoodIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.goodOpensensemap, null, binding.sensorInfoTextViewGoodValue);
            ViewColors.setTextColorRes(this, R.color.goodTextOpensensemap, null, binding.sensorInfoTextViewGoodValue);

            androidx.appcompat.widget.m_2.g(this, R.color.moderateOpensensemap, null, binding.sensorInfoTextViewModerate);
            ViewColors.setTextColorRes(this, R.color.moderateTextOpensensemap, null, binding.sensorInfoTextViewModerate);
            androidx.appcompat.widget.m_2.g(this, R.color.moderateOpensensemap, null, binding.sensorInfoTextViewModerateIcon);
            ViewColors.setTextColorRes(this, R.color.moderateTextOpensensemap, null, binding.sensorInfoTextViewModerateIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.moderateOpensensemap, null, binding.sensorInfoTextViewModerateValue);
            ViewColors.setTextColorRes(this, R.color.moderateTextOpensensemap, null, binding.sensorInfoTextViewModerateValue);

            // The sensitive-groups row again uses the unhealthyGroup pair, here
            // unhealthyGroupOpensensemap with unhealthyGroupTextOpensensemap, for all three of its
            // views.
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyGroupOpensensemap, null, binding.sensorInfoTextViewUnhealthySensitiveGroups);
            ViewColors.setTextColorRes(this, R.color.unhealthyGroupTextOpensensemap, null, binding.sensorInfoTextViewUnhealthySensitiveGroups);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyGroupOpensensemap, null, binding.sensorInfoTextViewUnhealthySensitiveGroupsIcon);
            ViewColors.setTextColorRes(this, R.color.unhealthyGroupTextOpensensemap, null, binding.sensorInfoTextViewUnhealthySensitiveGroupsIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyGroupOpensensemap, null, binding.sensorInfoTextViewUnhealthySensitiveGroupsValue);
            ViewColors.setTextColorRes(this, R.color.unhealthyGroupTextOpensensemap, null, binding.sensorInfoTextViewUnhealthySensitiveGroupsValue);

            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyOpensensemap, null, binding.sensorInfoTextViewUnhealthy);
            ViewColors.setTextColorRes(this, R.color.unhealthyTextOpensensemap, null, binding.sensorInfoTextViewUnhealthy);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyOpensensemap, null, binding.sensorInfoTextViewUnhealthyIcon);
            ViewColors.setTextColorRes(this, R.color.unhealthyTextOpensensemap, null, binding.sensorInfoTextViewUnhealthyIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.unhealthyOpensensemap, null, binding.sensorInfoTextViewUnhealthyValue);
            ViewColors.setTextColorRes(this, R.color.unhealthyTextOpensensemap, null, binding.sensorInfoTextViewUnhealthyValue);

            androidx.appcompat.widget.m_2.g(this, R.color.veryUnhealthyOpensensemap, null, binding.sensorInfoTextViewVeryUnhealthy);
            ViewColors.setTextColorRes(this, R.color.veryUnhealthyTextOpensensemap, null, binding.sensorInfoTextViewVeryUnhealthy);
            androidx.appcompat.widget.m_2.g(this, R.color.veryUnhealthyOpensensemap, null, binding.sensorInfoTextViewVeryUnhealthyIcon);
            ViewColors.setTextColorRes(this, R.color.veryUnhealthyTextOpensensemap, null, binding.sensorInfoTextViewVeryUnhealthyIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.veryUnhealthyOpensensemap, null, binding.sensorInfoTextViewVeryUnhealthyValue);
            ViewColors.setTextColorRes(this, R.color.veryUnhealthyTextOpensensemap, null, binding.sensorInfoTextViewVeryUnhealthyValue);

            // Final row for this source. After these six calls every one of the 18 row views has
            // received both a g call and a text colour call.
            androidx.appcompat.widget.m_2.g(this, R.color.hazardousOpensensemap, null, binding.sensorInfoTextViewHazardous);
            ViewColors.setTextColorRes(this, R.color.hazardousTextOpensensemap, null, binding.sensorInfoTextViewHazardous);
            androidx.appcompat.widget.m_2.g(this, R.color.hazardousOpensensemap, null, binding.sensorInfoTextViewHazardousIcon);
            ViewColors.setTextColorRes(this, R.color.hazardousTextOpensensemap, null, binding.sensorInfoTextViewHazardousIcon);
            androidx.appcompat.widget.m_2.g(this, R.color.hazardousOpensensemap, null, binding.sensorInfoTextViewHazardousValue);
            ViewColors.setTextColorRes(this, R.color.hazardousTextOpensensemap, null, binding.sensorInfoTextViewHazardousValue);
        }
        // Returning the root lets the framework attach it to container, since inflate was told not
        // to. The same root stays reachable through binding.getRoot() for as long as binding holds
        // this layout.
        return binding.getRoot();
    }

    /**
     * Runs when the framework detaches the view made by onCreateView. binding is not reset here,
     * so it keeps pointing at the old layout until the next onCreateView assigns it.
     */
    @Override
    public void onDestroyView() {
        // The superclass teardown runs first, and only then is this class's own state touched.
        super.onDestroyView();
        // Clearing keeps the same map instance rather than making a new one, so whatever holds a
        // reference to viewCache sees it empty for the next view.
        viewCache.clear();
    }
}
