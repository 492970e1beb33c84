package app.analytics;

/**
 * The short names under which the measurement service reports the events it logs itself
 * (SOURCE_NAMES) and their public names (TARGET_NAMES) at the same index.
 */
public final class AnalyticsKeys {
    public static final String[] SOURCE_NAMES = {"_s", "_e", "_vs", "_f", "_ae", "_au"};
    public static final String[] TARGET_NAMES = {
            "session_start", "user_engagement", "screen_view", "first_open", "app_exception", "app_update"};

    private AnalyticsKeys() {
    }
}
