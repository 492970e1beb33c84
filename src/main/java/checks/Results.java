package checks;

import kotlin.ResultKt;

/** Kotlin's Result check that a coroutine body runs on resume. */
public final class Results {
    private Results() {
    }

    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
