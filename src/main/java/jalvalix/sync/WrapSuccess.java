/*
 * Wraps the converted AirQualityData list in Result.Success for loadMeasurements; load errors take
 * the separate MapError path and never reach this step.
 */
package jalvalix.sync;

import i9.l_2;

import j9.g_2;

import java.util.List;

import app.result.Result;

public final class WrapSuccess extends g_2 implements l_2 {
    public static final WrapSuccess INSTANCE = new WrapSuccess();

    public WrapSuccess() {
        super(1);
    }

    @Override // i9.l_2
    public Object j(Object obj) {
        List list = (List) obj;
        return new Result.Success(list);
    }
}
