package helpers;

public final class StringHelper {
    public static String concat(String a, int b, String c) {
        return a + b + c;
    }
}
