/*
 * Checks that MainThreadHandler.createHandler binds a Handler to the given Looper and that its
 * messages are asynchronous exactly when asked, also when the reported SDK level is below 28.
 */
package app.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainThreadHandlerTest {
    /**
     * Sends a no-op message through the handler and reports whether the handler marked it
     * asynchronous when sending it.
     */
    private static boolean sentAsync(Handler handler) {
        Message message = Message.obtain(handler, () -> { });
        handler.sendMessage(message);
        return message.isAsynchronous();
    }

    @Test
    public void asyncHandlersSendAsyncMessagesOnTheGivenLooper() {
        Handler async = MainThreadHandler.createHandler(Looper.getMainLooper(), true);
        assertEquals(Looper.getMainLooper(), async.getLooper());
        assertTrue(sentAsync(async));
        assertFalse(sentAsync(MainThreadHandler.createHandler(Looper.getMainLooper(), false)));
    }

    @Test
    public void beforeApi28TheHiddenConstructorMakesItAsync() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            assertTrue(sentAsync(MainThreadHandler.createHandler(Looper.getMainLooper(), true)));
        } finally {
            // Restores the real SDK_INT even if the assertion fails, since the static field
            // outlives this test.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
