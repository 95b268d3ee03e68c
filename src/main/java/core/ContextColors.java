package core;

/** androidx.core's ContextCompat under the name BaseActivity uses. */
public class ContextColors extends androidx.core.content.ContextCompat {
}
