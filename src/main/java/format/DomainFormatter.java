package format;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What DomainToUiMapper builds marker texts with: the reference time ages are measured from, the
 * format of a reading not older than that time, resources for the plurals and a reused builder.
 */
public class DomainFormatter {
    public Date now = new Date();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public final Context context;
    public final StringBuilder textBuilder = new StringBuilder();

    public DomainFormatter(Context context) {
        this.context = context;
    }
}
