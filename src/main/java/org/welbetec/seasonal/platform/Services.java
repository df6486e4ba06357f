package org.welbetec.seasonal.platform;

import java.util.ServiceLoader;

import org.welbetec.seasonal.platform.services.IPlatformHelper;

/**
 * Loader services for the common code. Each loader's jar names its implementation in
 * META-INF/services, so exactly the running loader's helper is found.
 */
public final class Services {

    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    private Services() {
    }

    /**
     * A missing implementation stops startup here, naming the service, rather than as a
     * NullPointerException at the first call.
     */
    private static <T> T load(Class<T> service) {
        return ServiceLoader.load(service, Services.class.getClassLoader())
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + service.getName()
                        + " found; the loader's jar must list one in META-INF/services"));
    }
}
