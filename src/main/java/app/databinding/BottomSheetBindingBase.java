package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.me.breather.ui.ShadowView;

/**
 * Abstract holder for the bottom sheet layout's views. Subclasses must match the constructor's
 * parameter order, which differs from the order of the fields declared here.
 */
public abstract class BottomSheetBindingBase extends ViewDataBinding {

    // widgets
    public final ConstraintLayout rootLayout;
    /**
     * Assigned from the constructor parameter named _shadowSheetRoot.
     */
    public final MotionLayout motionLayout;

    // layouts
    public final LinearProgressIndicator progressBar;
    public final LinearLayout dynamicLayout;
    public final LinearLayout staticLayout;

    // image views
    public final ImageView leftIcon, rightIcon, lineIcon;

    // recycler view
    public final RecyclerView pollutionTypesList;

    // buttons
    public final ImageButton arrowButton;
    public final MaterialButton shareButton;

    // text views
    public final MaterialTextView text1, text2 , text3 , text4 , text5 , text6 , text7 , text8 , text9 , text10 , text11 , text12;
    /**
     * titleText and titleTextView are separate views, each passed in through its own parameter.
     */
    public final MaterialTextView snippetText, titleText, titleTextView;

    //-------------------------------------------------------------------------------------

    public BottomSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialTextView titleText, ImageView leftIcon, ImageView rightIcon, ConstraintLayout rootLayout, LinearLayout bottomSheet2, LinearProgressIndicator progressBar, FrameLayout dynamicBottomSheet, Guideline g1, Guideline g2, Guideline g3, Guideline g4, Guideline g5, ImageButton arrowButton, MaterialButton shareButton, ImageView lineIcon, LinearLayout dynamicLayout, LinearLayout staticLayout, MotionLayout _shadowSheetRoot,
                                  MaterialTextView text1, MaterialTextView text2, MaterialTextView text3, MaterialTextView text4, MaterialTextView text5, MaterialTextView text6, MaterialTextView text7, MaterialTextView text8, MaterialTextView text9, MaterialTextView text10, MaterialTextView text11, MaterialTextView text12, RecyclerView pollutionTypesList, ShadowView bottomSheet, ShadowView shadowView, MaterialTextView snippetText, MaterialTextView titleTextView
    ) {
        // The superclass is built first, and _localFieldCount is passed on unchanged.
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
        // The MotionLayout arrives as _shadowSheetRoot and is stored under the name motionLayout.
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

    }

    //-------------------------------------------------------------------------------------

}
