/*
 * Reports, through na.a_2.d, how many sensor records the sync produced and the seconds since the
 * time StartLogger stored in the shared timeRef; a failed event passes a null list, which counts
 * as 0.
 */
package jalvalix.sync;

import i9.p_2;

import j9.g_2;
import j9.l_2;

import java.util.List;

import y8.k_2;

public final class FinishLogger extends g_2 implements p_2 {
    public final l_2 timeRef;

    @Override // i9.p_2
    public Object g(Object obj, Object obj2) {
        StringBuilder append = new StringBuilder().append("mapJalvalixResponseToJalvalixDb >>>> >>>> finish ++ ").append(obj == null ? 0 : ((List) obj).size()).append(" ^^^ ");
        // Example: 2500 ms after the stored start, the message ends in "2.5 sec".
        long startTime = this.timeRef.h;
        na.a_2.d(append.append((System.currentTimeMillis() - startTime) / 1000.0f).append(" sec").toString());
        return k_2.a;
    }

    public FinishLogger(l_2 timeRef) {
        super(2);
        this.timeRef = timeRef;
    }
}
