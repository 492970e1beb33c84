package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import me.breather.jalvalix.R;

/**
 * Concrete binding for the sensor info layout. Pending state is kept in dirtyFlags, which is read
 * and written only while holding this object's lock.
 */
public class SensorInfoBinding extends SensorInfoBindingBase {

    // variables
    public long dirtyFlags = -1;
    //-------------------------------------------------------------------------------------

    public SensorInfoBinding(DataBindingComponent _bindingComponent, View _root) {
        // 21 is the size of the view array: slot 0 for the root plus the twenty ids registered in
        // sViewsWithIds at indices 1 to 20. Adding a view means raising this count and registering
        // its index.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 21, null, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed as in sViewsWithIds (0 is the root)
    private SensorInfoBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the array order. The button comes
        // from slot 20, and text1 to text19 come from slots 1 to 19.
        super(_bindingComponent, _root, 0,
                (com.google.android.material.button.MaterialButton) bindings[20],
                (com.google.android.material.textview.MaterialTextView) bindings[1],
                (com.google.android.material.textview.MaterialTextView) bindings[2],
                (com.google.android.material.textview.MaterialTextView) bindings[3],
                (com.google.android.material.textview.MaterialTextView) bindings[4],
                (com.google.android.material.textview.MaterialTextView) bindings[5],
                (com.google.android.material.textview.MaterialTextView) bindings[6],
                (com.google.android.material.textview.MaterialTextView) bindings[7],
                (com.google.android.material.textview.MaterialTextView) bindings[8],
                (com.google.android.material.textview.MaterialTextView) bindings[9],
                (com.google.android.material.textview.MaterialTextView) bindings[10],
                (com.google.android.material.textview.MaterialTextView) bindings[11],
                (com.google.android.material.textview.MaterialTextView) bindings[12],
                (com.google.android.material.textview.MaterialTextView) bindings[13],
                (com.google.android.material.textview.MaterialTextView) bindings[14],
                (com.google.android.material.textview.MaterialTextView) bindings[15],
                (com.google.android.material.textview.MaterialTextView) bindings[16],
                (com.google.android.material.textview.MaterialTextView) bindings[17],
                (com.google.android.material.textview.MaterialTextView) bindings[18],
                (com.google.android.material.textview.MaterialTextView) bindings[19]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the data-binding tag key, so the
        // binding can be looked up from the view.
        setRootTag(_root);

        // The field initializer's -1 is replaced with 1 here. The write happens under the same
        // lock that hasPendingBindings() and executeBindings() use, and any nonzero value makes
        // hasPendingBindings() report true until executeBindings() clears it.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Called last, once the superclass fields, the root tag and the dirty flag are all in
        // place.
        requestRebind();
    }

    /**
     * Maps layout view ids to slots in the bindings array. Every index registered here must be
     * below the count of 21 passed to G.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    //-------------------------------------------------------------------------------------

    static {
        sViewsWithIds.put(R.id.mtv1_1, 1);
        sViewsWithIds.put(R.id.mtv1_2, 2);
        sViewsWithIds.put(R.id.mtv1_3, 3);
        sViewsWithIds.put(R.id.mtv3_1, 4);
        sViewsWithIds.put(R.id.mtv3_2, 5);
        sViewsWithIds.put(R.id.mtv3_3, 6);
        sViewsWithIds.put(R.id.mtv4_1, 7);
        sViewsWithIds.put(R.id.mtv4_2, 8);
        sViewsWithIds.put(R.id.mtv4_3, 9);
        sViewsWithIds.put(R.id.mtv5_1, 10);
        sViewsWithIds.put(R.id.mtv5_2, 11);
        sViewsWithIds.put(R.id.mtv5_3, 12);
        sViewsWithIds.put(R.id.mtv6_1, 13);
        sViewsWithIds.put(R.id.mtv6_2, 14);
        sViewsWithIds.put(R.id.mtv6_3, 15);
        sViewsWithIds.put(R.id.mtv7_1, 16);
        sViewsWithIds.put(R.id.mtv7_2, 17);
        sViewsWithIds.put(R.id.mtv7_3, 18);
        sViewsWithIds.put(R.id.mtv_source, 19);
        sViewsWithIds.put(R.id.mbt_licence ,20);
    }


    /**
     * Reports true while any bit of dirtyFlags is set. The check runs under the lock so it pairs
     * with the locked writes in the constructor and in executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every flag under the lock. After this, hasPendingBindings() returns false until a
     * flag is set again.
     */
    @Override
    public void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    // The views under the names DashboardFragment reads: per tier a label, an icon and a value
    // view (rows mtv1, mtv3 to mtv7), the source intro above them and the licence button.
    public final MaterialButton action = licenceButton;
    public final MaterialTextView sensorInfoTextViewGood = text1;
    public final MaterialTextView sensorInfoTextViewGoodIcon = text2;
    public final MaterialTextView sensorInfoTextViewGoodValue = text3;
    public final MaterialTextView sensorInfoTextViewModerate = text4;
    public final MaterialTextView sensorInfoTextViewModerateIcon = text5;
    public final MaterialTextView sensorInfoTextViewModerateValue = text6;
    public final MaterialTextView sensorInfoTextViewUnhealthySensitiveGroups = text7;
    public final MaterialTextView sensorInfoTextViewUnhealthySensitiveGroupsIcon = text8;
    public final MaterialTextView sensorInfoTextViewUnhealthySensitiveGroupsValue = text9;
    public final MaterialTextView sensorInfoTextViewUnhealthy = text10;
    public final MaterialTextView sensorInfoTextViewUnhealthyIcon = text11;
    public final MaterialTextView sensorInfoTextViewUnhealthyValue = text12;
    public final MaterialTextView sensorInfoTextViewVeryUnhealthy = text13;
    public final MaterialTextView sensorInfoTextViewVeryUnhealthyIcon = text14;
    public final MaterialTextView sensorInfoTextViewVeryUnhealthyValue = text15;
    public final MaterialTextView sensorInfoTextViewHazardous = text16;
    public final MaterialTextView sensorInfoTextViewHazardousIcon = text17;
    public final MaterialTextView sensorInfoTextViewHazardousValue = text18;
    public final MaterialTextView sensorInfoTextViewGoodIntro = text19;
}
