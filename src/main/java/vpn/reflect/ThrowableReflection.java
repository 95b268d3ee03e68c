/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the class loads, and keeps
 * it in a static field.
 */
package vpn.reflect;

import java.lang.reflect.Method;

public abstract class ThrowableReflection
{
    // Throwable.addSuppressed(Throwable), or null when it is not found
    public static final Method addSuppressedMethod;

    static
    {
        Method method;
        Method[] throwableMethods = Throwable.class.getMethods();
        int length = throwableMethods.length;
        int i = 0;
        // Takes the first public method named addSuppressed with exactly one Throwable parameter;
        // if the scan finds no match, method is set to null.
        while (true) {
            if (i >= length) {
                method = null;
                break;
            } else {
                method = throwableMethods[i];
                if (method.getName().equals("addSuppressed") && (method.getParameterTypes().length == 1 ? method.getParameterTypes()[0] : null) == Throwable.class)
                    break;
                i++;
            }
        }
        addSuppressedMethod = method;
        for (Method throwableMethod : throwableMethods) {
            if (throwableMethod.getName().equals("getSuppressed"))
                break;
        }
    }
}
