/**
 * create returns a new DefaultServiceProvider, typed as ServiceProvider, on every call.
 */
public final class ServiceFactory {
    private static ServiceFactory instance = new ServiceFactory();

    protected ServiceFactory() {
    }

    public static ServiceProvider create() {
        return new DefaultServiceProvider();
    }
}
