/*
 * Hands back its list argument as is; syncMeasurements uses it where the API response list is
 * flattened into single responses.
 */
package jalvalix.sync;

import i9.l_2;

import j9.g_2;

import java.util.List;

public final class ListPassThrough extends g_2 implements l_2 {
    public static final ListPassThrough INSTANCE = new ListPassThrough();

    @Override // i9.l_2
    public Object j(Object obj) {
        List list = (List) obj;
        return list;
    }

    public ListPassThrough() {
        super(1);
    }
}
