package util;

public final class ThreadNames {
    public static String withId(String prefix, int id) {
        return prefix + id;
    }
}
