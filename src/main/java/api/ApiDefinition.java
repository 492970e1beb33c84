package api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

/** Google Play services' Api as the sign-in parts use it. */
public final class ApiDefinition {
    private ApiDefinition() {
    }

    /** Api.ApiOptions.Optional: options a caller may leave out. */
    public interface OptionalOptions extends Api.ApiOptions.Optional {
    }

    /** Api.Client: a client of one Play services API. */
    public interface Client {
    }

    /** Api.AbstractClientBuilder: builds the client of an API from its options. */
    public abstract static class ClientBuilder<C extends Client, O> {
        public abstract C buildClient(Context context, Looper looper, O options);
    }
}
