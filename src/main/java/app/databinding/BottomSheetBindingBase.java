/*
 * Holds the bottom-sheet views as public final fields, some of them under more than one name. The
 * constructor receives the views from the subclass in a fixed parameter order and stores them. It
 * then assigns a second set of fields that point at the same objects under the names other screens
 * read, and looks up four more views by id under _root. Because the aliases share objects, a
 * change made through badge also shows through leftIcon. The subclass must keep exactly this
 * parameter order, since the types alone cannot tell the twelve text views apart.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.me.breather.ui.ShadowView;

import me.breather.jalvalix.R;

/**
 * Every field is final and set once in the constructor, so a binding never swaps its views after
 * it is built.
 */
public abstract class BottomSheetBindingBase extends DataBindingBase {

    // widgets
    public final ConstraintLayout rootLayout;
    /**
     * Taken from the _shadowSheetRoot parameter, which the subclass fills with slot 3 (R.id.ml1).
     */
    public final MotionLayout motionLayout;

    // layouts
    public final LinearProgressIndicator progressBar;
    /**
     * dynamicLayout is slot 2 (R.id.llDynamic) and staticLayout is slot 15 (R.id.llStatic).
     */
    public final LinearLayout dynamicLayout;
    public final LinearLayout staticLayout;

    // image views
    public final ImageView leftIcon, rightIcon, lineIcon;

    // recycler view
    public final RecyclerView pollutionTypesList;

    // buttons
    public final ImageButton arrowButton;
    /**
     * Slot 30 (R.id.ibShare), also exposed as bsmSelectedMarkerButtonShare.
     */
    public final MaterialButton shareButton;

    // text views
    public final MaterialTextView text1, text2 , text3 , text4 , text5 , text6 , text7 , text8 , text9 , text10 , text11 , text12;
    /**
     * titleText is slot 28 (R.id.airQualityType) and titleTextView is slot 29 (R.id.title). The
     * aliases pair them back with their ids: airQualityType is titleText, and title is
     * titleTextView.
     */
    public final MaterialTextView snippetText, titleText, titleTextView;

    // the same views under the names HomeFragment and the app.home glue read, and the views
    // without a slot (found by id)
    public final ImageView badge, badgeContour, dragHandle;
    public final MaterialTextView title, airQualityType, snippet;
    public final MaterialButton bsmSelectedMarkerButtonShare;
    public final ImageButton fabShowPollutionChoices, infoPanel;
    public final LinearProgressIndicator pbPrognosis;
    /**
     * Not filled from a slot but found by id in the constructor.
     */
    public final ProgressBar pbForecast10Days;
    public final ConstraintLayout listContainer;
    public final Guideline gPM1;
    public final SwitchMaterial srPollutionTypesToggle;
    /**
     * Ordered from Good to Hazardous, these point at text1 and text8 to text12, which are slots 16
     * and 17 to 21.
     */
    public final MaterialTextView tvAqicnGood, tvAqicnModerate, tvAqicnUnhealthyGroup, tvAqicnUnhealthy, tvAqicnVeryUnhealthy, tvAqicnHazardous;
    /**
     * The first six point at text2 to text7, which are slots 9 to 14. tvPollutionExtSelected is
     * looked up by R.id.mtv07 instead.
     */
    public final MaterialTextView tvPm1Selected, tvPm25Selected, tvPm10Selected, tvUnhealthySelected, tvVeryUnhealthySelected, tvHazardousSelected, tvPollutionExtSelected;

    //-------------------------------------------------------------------------------------

    public BottomSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialTextView titleText, ImageView leftIcon, ImageView rightIcon, ConstraintLayout rootLayout, LinearLayout bottomSheet2, LinearProgressIndicator progressBar, FrameLayout dynamicBottomSheet, Guideline g1, Guideline g2, Guideline g3, Guideline g4, Guideline g5, ImageButton arrowButton, MaterialButton shareButton, ImageView lineIcon, LinearLayout dynamicLayout, LinearLayout staticLayout, MotionLayout _shadowSheetRoot,
                                  MaterialTextView text1, MaterialTextView text2, MaterialTextView text3, MaterialTextView text4, MaterialTextView text5, MaterialTextView text6, MaterialTextView text7, MaterialTextView text8, MaterialTextView text9, MaterialTextView text10, MaterialTextView text11, MaterialTextView text12, RecyclerView pollutionTypesList, ShadowView bottomSheet, ShadowView shadowView, MaterialTextView snippetText, MaterialTextView titleTextView
    ) {
        // Must run before any field is assigned, as Java requires. _localFieldCount is forwarded
        // as given, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.arrowButton = arrowButton;
        this.shareButton = shareButton;
        this.lineIcon = lineIcon;
        this.dynamicLayout = dynamicLayout;
        this.staticLayout = staticLayout;
        // The only field whose name differs from its parameter: _shadowSheetRoot is stored as
        // motionLayout.
        this.motionLayout = _shadowSheetRoot;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.pollutionTypesList = pollutionTypesList;
        this.snippetText = snippetText;
        this.titleTextView = titleTextView;

        // From here on, each field either aliases a view stored above or comes from a lookup by
        // id. For example, badge is leftIcon, which is slot 25 (R.id.badge).
        this.badge = leftIcon;
        this.badgeContour = rightIcon;
        this.dragHandle = lineIcon;
        this.title = titleTextView;
        this.airQualityType = titleText;
        this.snippet = snippetText;
        this.bsmSelectedMarkerButtonShare = shareButton;
        this.fabShowPollutionChoices = arrowButton;
        // the arrow only serves a list of several types; the AQI source hides it
        this.infoPanel = arrowButton;
        this.pbPrognosis = progressBar;
        // findViewById searches the tree under _root and returns null when no view has the id, so
        // this field, gPM1, srPollutionTypesToggle and tvPollutionExtSelected can be null.
        this.pbForecast10Days = _root.findViewById(R.id.pbForecast10Days);
        // the sheet's height is the list's
        this.listContainer = rootLayout;
        this.gPM1 = _root.findViewById(R.id.gPM1);
        this.srPollutionTypesToggle = _root.findViewById(R.id.srPollutionTypesToggle);
        // tvAqicnGood is text1 (slot 16, R.id.mtv). The next five skip ahead to text8 (slot 17,
        // R.id.mtv2) through text12 (slot 21, R.id.mtv6).
        this.tvAqicnGood = text1;
        this.tvAqicnModerate = text8;
        this.tvAqicnUnhealthyGroup = text9;
        this.tvAqicnUnhealthy = text10;
        this.tvAqicnVeryUnhealthy = text11;
        this.tvAqicnHazardous = text12;
        // text2 to text7 are slots 9 to 14, that is R.id.mtv0 and R.id.mtv02 to R.id.mtv06.
        this.tvPm1Selected = text2;
        this.tvPm25Selected = text3;
        this.tvPm10Selected = text4;
        this.tvUnhealthySelected = text5;
        this.tvVeryUnhealthySelected = text6;
        this.tvHazardousSelected = text7;
        // Unlike the six fields above it, this one is looked up by id, so it is null if R.id.mtv07
        // is not under _root.
        this.tvPollutionExtSelected = _root.findViewById(R.id.mtv07);
    }

    //-------------------------------------------------------------------------------------

}
