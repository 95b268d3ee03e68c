/*
 * Holds the working state of one search for handler methods across a class hierarchy: the
 * collected lists and maps, the class being scanned, and a reusable key buffer.
 */
package util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The state of one handler-method search over a subscriber class and its superclasses. */
public final class MethodSearch {
    public final List foundMethods = new ArrayList();
    public final Map methodsByEventType = new HashMap();
    public final Map methodKeys = new HashMap();
    public final StringBuilder keyBuilder = new StringBuilder(128);
    public Class<?> subscriberClass;
    public Class<?> clazz;
    public boolean skipSuperClasses;
    public Object subscriberInfo;

    /** False when a subclass already declared this handler, so the overridden one is skipped. */
    public boolean checkSignature(Method method, Class<?> eventType) {
        // The key joins method name and event class name with '>', as in onEvent>java.lang.String,
        // so overloads for different events are tracked apart.
        keyBuilder.setLength(0);
        String key = keyBuilder.append(method.getName()).append('>').append(eventType.getName()).toString();
        Class<?> declaring = method.getDeclaringClass();
        Class<?> old = (Class<?>) methodKeys.put(key, declaring);
        // The new class wins when no earlier class had the key or the earlier one is its
        // superclass or itself. Otherwise the earlier subclass entry is restored and the method is
        // rejected.
        if (old == null || old.isAssignableFrom(declaring)) {
            return true;
        }
        methodKeys.put(key, old);
        return false;
    }
}
