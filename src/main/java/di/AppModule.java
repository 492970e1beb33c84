package di;

/**
 * The subcomponent's module. The argument MainActivity passes is a marker and is not kept.
 */
public final class AppModule {
    public AppModule(Object marker) {
    }
}
