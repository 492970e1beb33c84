/*
 * Ignores its input and returns Result.Success(true), so a finished sync reports success whatever
 * number of records it saved.
 */
package jalvalix.sync;

import i9.l_2;

import j9.g_2;

import app.result.Result;

public final class ToBooleanSuccess extends g_2 implements l_2 {
    public static final ToBooleanSuccess INSTANCE = new ToBooleanSuccess();

    public ToBooleanSuccess() {
        super(1);
    }

    @Override // i9.l_2
    public Object j(Object obj) {
        return new Result.Success(Boolean.TRUE);
    }
}
