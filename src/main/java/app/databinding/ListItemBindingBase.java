/*
 * Keeps a list row's three views as public final fields and repeats them under id-based names, so
 * primaryText and tvDescription are one object, as are secondaryText and tvName. The subclass
 * passes slot 1 (R.id.iv), then slot 3 (R.id.tvDescription), then slot 2 (R.id.tvName).
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ListItemBindingBase extends DataBindingBase {

    // image view
    public final ImageView iconView;

    // text views
    public final MaterialTextView primaryText, secondaryText;

    // the same views under their ids, as PollutionAdapter reads them
    public final ImageView iv;
    public final MaterialTextView tvName, tvDescription;

    public static final int NONE = 0;

    //-------------------------------------------------------------------------------------

    public ListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView iconView, MaterialTextView primaryText, MaterialTextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;

        this.iv = iconView;
        // secondaryText holds slot 2, which is R.id.tvName, hence this pairing.
        this.tvName = secondaryText;
        this.tvDescription = primaryText;
    }

    //-------------------------------------------------------------------------------------

}
