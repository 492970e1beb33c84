/*
 * Holds a sensor-info layout's licence button and nineteen text views as public final fields, each
 * set once in the constructor. The subclass passes slot 20 (R.id.mbt_licence) as licenceButton and
 * slots 1 to 19 as text1 to text19 in turn, so textN is slot N. SensorInfoBinding adds tier-named
 * fields on top of these. Those fields read textN in the subclass's field initializers, which run
 * after this constructor returns, so they see the stored views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Has no methods and only stores views. DataBindingBase receives _bindingComponent, _root and
 * _localFieldCount before any field here is set.
 */
public abstract class SensorInfoBindingBase extends DataBindingBase {

    // widgets
    public final com.google.android.material.button.MaterialButton licenceButton;
    /**
     * The fields below are not in numeric order. The pairing of textN with slot N comes from the
     * constructor parameters, not from this list.
     */
    public final com.google.android.material.textview.MaterialTextView text1;
    public final com.google.android.material.textview.MaterialTextView text19;
    public final com.google.android.material.textview.MaterialTextView text17;
    public final com.google.android.material.textview.MaterialTextView text15;
    public final com.google.android.material.textview.MaterialTextView text13;
    public final com.google.android.material.textview.MaterialTextView text11;
    public final com.google.android.material.textview.MaterialTextView text9;
    public final com.google.android.material.textview.MaterialTextView text7;
    public final com.google.android.material.textview.MaterialTextView text5;
    public final com.google.android.material.textview.MaterialTextView text3;
    public final com.google.android.material.textview.MaterialTextView text16;
    public final com.google.android.material.textview.MaterialTextView text14;
    public final com.google.android.material.textview.MaterialTextView text2;
    public final com.google.android.material.textview.MaterialTextView text4;
    public final com.google.android.material.textview.MaterialTextView text18;
    public final com.google.android.material.textview.MaterialTextView text6;
    public final com.google.android.material.textview.MaterialTextView text8;
    public final com.google.android.material.textview.MaterialTextView text10;
    public final com.google.android.material.textview.MaterialTextView text12;

    //-------------------------------------------------------------------------------------

    public SensorInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                 com.google.android.material.button.MaterialButton licenceButton, com.google.android.material.textview.MaterialTextView text1, com.google.android.material.textview.MaterialTextView text2, com.google.android.material.textview.MaterialTextView text3, com.google.android.material.textview.MaterialTextView text4, com.google.android.material.textview.MaterialTextView text5, com.google.android.material.textview.MaterialTextView text6, com.google.android.material.textview.MaterialTextView text7, com.google.android.material.textview.MaterialTextView text8, com.google.android.material.textview.MaterialTextView text9, com.google.android.material.textview.MaterialTextView text10, com.google.android.material.textview.MaterialTextView text11, com.google.android.material.textview.MaterialTextView text12, com.google.android.material.textview.MaterialTextView text13, com.google.android.material.textview.MaterialTextView text14, com.google.android.material.textview.MaterialTextView text15, com.google.android.material.textview.MaterialTextView text16, com.google.android.material.textview.MaterialTextView text17, com.google.android.material.textview.MaterialTextView text18, com.google.android.material.textview.MaterialTextView text19
    ) {
        // Must run before any assignment, as Java requires. The subclass passes 0 as
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);

        // Slot 20, which the subclass also exposes as action.
        this.licenceButton = licenceButton;
        // text1 is slot 1 (R.id.mtv1_1). Each tier row takes three slots; for example, text4 to
        // text6 are R.id.mtv3_1 to R.id.mtv3_3.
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
        // text13 to text15 are R.id.mtv6_1 to R.id.mtv6_3, which the subclass names as the
        // VeryUnhealthy label, icon and value.
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
        // text19 is slot 19 (R.id.mtv_source), exposed by the subclass as
        // sensorInfoTextViewGoodIntro.
        this.text19 = text19;
    }

    //-------------------------------------------------------------------------------------

}
