/*
 * Runs on the API response event, success or error; it reports the list size, 0 for a null list,
 * and stores the current time in timeRef for FinishLogger.
 */
package jalvalix.sync;

import i9.p_2;

import j9.g_2;
import j9.l_2;

import java.util.List;

import y8.k_2;

public final class StartLogger extends g_2 implements p_2 {
    public final l_2 timeRef;

    @Override // i9.p_2
    public Object g(Object obj, Object obj2) {
        final List list = (List) obj;
        Throwable th = (Throwable) obj2;
        na.a_2.d(new StringBuilder("mapJalvalixResponseToJalvalixDb >>>> >>>> start ++ ").append(list == null ? 0 : list.size()).toString());
        this.timeRef.h = System.currentTimeMillis();
        return k_2.a;
    }

    public StartLogger(l_2 timeRef) {
        super(2);
        this.timeRef = timeRef;
    }
}
