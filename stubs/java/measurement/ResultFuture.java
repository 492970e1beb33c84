/*
 * Stand-in for the analytics SDK's bundle receiver: a task answers once with a bundle (a single
 * value sits under the key "r"); the caller waits for it up to a timeout.
 */
package measurement;

import android.os.Bundle;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ResultFuture {
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile Bundle answer;

    /** Answers with a bundle, or null for no answer. */
    public void answer(Bundle bundle) {
        answer = bundle;
        answered.countDown();
    }

    /** Answers with one value (null for none). */
    public void answerValue(Serializable value) {
        Bundle bundle = null;
        if (value != null) {
            bundle = new Bundle();
            bundle.putSerializable("r", value);
        }
        answer(bundle);
    }

    /** The answer, or null when none came within timeoutMs. */
    public Bundle awaitBundle(long timeoutMs) {
        try {
            answered.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer;
    }

    /** The answered string, or null when none came within timeoutMs. */
    public String awaitString(long timeoutMs) {
        return unwrap(awaitBundle(timeoutMs), String.class);
    }

    /** The value in an answer, or null when there is none. */
    public static <T> T unwrap(Bundle bundle, Class<T> type) {
        return bundle == null ? null : type.cast(bundle.get("r"));
    }
}
