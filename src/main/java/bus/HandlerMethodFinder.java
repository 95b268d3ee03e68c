/*
 * Holds no logic, only shared static state: a raw concurrent map and four MethodSearch slots that
 * start null.
 */
package bus;

import java.util.concurrent.ConcurrentHashMap;

import util.MethodSearch;

/** Handler methods found per subscriber class, and the pooled search states. */
public final class HandlerMethodFinder {
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap();
    public static final MethodSearch[] searchPool = new MethodSearch[4];
}
