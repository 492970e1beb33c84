/*
 * Wraps an already inflated bottom-sheet layout. The public constructor has mapBindings collect
 * the views listed in sViewsWithIds into a 36-slot array. The private constructor then casts each
 * slot to its widget type and hands the views to BottomSheetBindingBase, which keeps them as
 * fields. The only instance state declared here is dirtyFlags, guarded by the instance lock: the
 * constructor sets it, hasPendingBindings() reads it and executeBindings() clears it. No view
 * values are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import me.breather.jalvalix.R;

/**
 * Instances come only from the public two-argument constructor, since the array-taking one is
 * private.
 */
public class BottomSheetBinding extends BottomSheetBindingBase {

    // variables
    public long dirtyFlags = -1;
    //-------------------------------------------------------------------------------------

    public BottomSheetBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // 36 is one root slot plus the 35 ids in sViewsWithIds, numbered 1 to 35. The null means
        // no included layouts are mapped.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 36, null, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed as in sViewsWithIds (0 is the root)
    private BottomSheetBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The first 0 is _localFieldCount. The casts follow the base constructor's parameter
        // order, not slot order: slot 28 (R.id.airQualityType) comes first as titleText, and slot
        // 29 (R.id.title) comes last as titleTextView. A view whose class differs from its cast
        // throws ClassCastException here, while a null slot passes through as null.
        super(_bindingComponent, _root, 0,
                (com.google.android.material.textview.MaterialTextView) bindings[28],
                (android.widget.ImageView) bindings[25],
                (android.widget.ImageView) bindings[26],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[32],
                (android.widget.LinearLayout) bindings[24],
                (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[22],
                (android.widget.FrameLayout) bindings[1],
                (androidx.constraintlayout.widget.Guideline) bindings[4],
                (androidx.constraintlayout.widget.Guideline) bindings[5],
                (androidx.constraintlayout.widget.Guideline) bindings[6],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (androidx.constraintlayout.widget.Guideline) bindings[8],
                (android.widget.ImageButton) bindings[34],
                (com.google.android.material.button.MaterialButton) bindings[30],
                (android.widget.ImageView) bindings[33],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[15],
                (androidx.constraintlayout.motion.widget.MotionLayout) bindings[3],
                (com.google.android.material.textview.MaterialTextView) bindings[16],
                (com.google.android.material.textview.MaterialTextView) bindings[9],
                (com.google.android.material.textview.MaterialTextView) bindings[10],
                (com.google.android.material.textview.MaterialTextView) bindings[11],
                (com.google.android.material.textview.MaterialTextView) bindings[12],
                (com.google.android.material.textview.MaterialTextView) bindings[13],
                (com.google.android.material.textview.MaterialTextView) bindings[14],
                (com.google.android.material.textview.MaterialTextView) bindings[17],
                (com.google.android.material.textview.MaterialTextView) bindings[18],
                (com.google.android.material.textview.MaterialTextView) bindings[19],
                (com.google.android.material.textview.MaterialTextView) bindings[20],
                (com.google.android.material.textview.MaterialTextView) bindings[21],
                (androidx.recyclerview.widget.RecyclerView) bindings[35],
                (com.me.breather.ui.ShadowView) bindings[31],
                (com.me.breather.ui.ShadowView) bindings[23],
                (com.google.android.material.textview.MaterialTextView) bindings[27],
                (com.google.android.material.textview.MaterialTextView) bindings[29]
        );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        // The plain tag on the root view in slot 0 is cleared just above. This line sets a
        // separate keyed tag, so the binding can be found from _root under
        // the data-binding tag key.
        setRootTag(_root);
        // The field initializer's -1 is replaced with 1 under the lock that hasPendingBindings()
        // and executeBindings() share. The nonzero value keeps hasPendingBindings() true until
        // executeBindings() runs.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Runs last, once the views are stored and the flag is 1, so any rebind it starts finds a
        // finished binding with bindings pending.
        requestRebind();
    }


    /**
     * Maps each view id to its slot in the bindings array. It is public, static and shared by
     * every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    //-------------------------------------------------------------------------------------

    static {
        // The static block runs when the class is initialized, before any constructor, so
        // mapBindings gets the full map even though the block sits below the constructors. Each
        // slot from 1 to 35 is used once; putting an id twice would overwrite its earlier slot.
        sViewsWithIds.put(R.id.fl, 1);
        sViewsWithIds.put(R.id.llDynamic, 2);
        sViewsWithIds.put(R.id.ml1, 3);
        sViewsWithIds.put(R.id.g1, 4);
        sViewsWithIds.put(R.id.g2, 5);
        sViewsWithIds.put(R.id.g3, 6);
        sViewsWithIds.put(R.id.g4, 7);
        sViewsWithIds.put(R.id.g5, 8 );
        // Slot 9 becomes text2 in the base, which also exposes it as tvPm1Selected.
        sViewsWithIds.put(R.id.mtv0, 9);
        sViewsWithIds.put(R.id.mtv02, 10);
        sViewsWithIds.put(R.id.mtv03, 11);
        sViewsWithIds.put(R.id.mtv04, 12);
        sViewsWithIds.put(R.id.mtv05, 13);
        sViewsWithIds.put(R.id.mtv06, 14);
        sViewsWithIds.put(R.id.llStatic, 15);
        // Slot 16 is passed as text1, so it is also tvAqicnGood.
        sViewsWithIds.put(R.id.mtv, 16);
        sViewsWithIds.put(R.id.mtv2, 17);
        sViewsWithIds.put(R.id.mtv3, 18);
        sViewsWithIds.put(R.id.mtv4, 19);
        sViewsWithIds.put(R.id.mtv5, 20);
        sViewsWithIds.put(R.id.mtv6, 21);
        sViewsWithIds.put(R.id.determinateBar , 22 );
        sViewsWithIds.put( R.id.shadowBottomSheet2, 23);
        sViewsWithIds.put(R.id.bottom_sheet2, 24);
        sViewsWithIds.put(R.id.badge, 25);
        sViewsWithIds.put(R.id.badgeContour, 26);
        sViewsWithIds.put(R.id.snippet, 27);
        // Slot 28 becomes titleText, which the base also exposes as airQualityType.
        sViewsWithIds.put(R.id.airQualityType, 28);
        sViewsWithIds.put(R.id.title, 29);
        sViewsWithIds.put(R.id.ibShare, 30);
        sViewsWithIds.put( R.id.shadowBottomSheet, 31);
        // Slot 32 is cast to ConstraintLayout and stored as rootLayout, which the base also
        // exposes as listContainer.
        sViewsWithIds.put(R.id.bottom_sheet, 32);
        sViewsWithIds.put(R.id.ivLine, 33);
        sViewsWithIds.put(R.id.ibArrow, 34);
        // 35 is the highest slot; adding slot 0 for the root gives the 36 passed to mapBindings.
        sViewsWithIds.put(R.id.rvPollutionTypes, 35);
    }

    /**
     * Reads under the same lock as the writes in the constructor and executeBindings(), so a clear
     * made on another thread is seen. Both -1 and 1 count as pending.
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
     * Resets all flags to zero under the lock, so hasPendingBindings() returns false afterwards.
     */
    @Override
    public void executeBindings() {
        // Sets no view values. Clearing the flags is all this step does, so the views keep
        // whatever the layout or callers gave them.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


}
