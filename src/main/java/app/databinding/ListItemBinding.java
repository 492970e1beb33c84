package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import me.breather.jalvalix.R;

public class ListItemBinding extends ListItemBindingBase {

    // variables
    public long dirtyFlags = -1L;
    //-------------------------------------------------------------------------------------

    public ListItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // 4 is the size of the view array: the root in slot 0 plus the three ids at indices 1 to
        // 3.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed as in sViewsWithIds (0 is the root)
    private ListItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The casts follow the superclass parameter order: iconView from slot 1, primaryText from
        // slot 3 (tvDescription), and secondaryText from slot 2 (tvName).
        super(_bindingComponent, _root, 0,
                (android.widget.ImageView) bindings[1],
                (com.google.android.material.textview.MaterialTextView) bindings[3],
                (com.google.android.material.textview.MaterialTextView) bindings[2]

        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(_root);
        synchronized (this) {
            // The starting flag here is 2, while the other bindings start at 1. Any nonzero value
            // makes hasPendingBindings() true until executeBindings() clears it.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
    }

    /**
     * Returns true while dirtyFlags is nonzero, read under this object's lock.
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
     * Sets dirtyFlags back to zero under the lock.
     */
    @Override
    public void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0L;
        }

    }
    
}
