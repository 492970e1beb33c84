package e3;

import android.os.RemoteException;

/** The Maps SDK's RuntimeRemoteException: a RemoteException rethrown unchecked. */
public final class j6_2 extends RuntimeException {
    public j6_2(RemoteException cause) {
        super(cause);
    }
}
