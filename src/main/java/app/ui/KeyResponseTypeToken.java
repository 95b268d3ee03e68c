/*
 * Captures KeyResponse as a generic type token for Gson and keeps one arbitrary value alongside
 * it.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.ixrolix.awax.model.KeyResponse;

public final class KeyResponseTypeToken extends TypeToken<KeyResponse> {
    public final Object value;

    public KeyResponseTypeToken(Object value) {
        this.value = value;
    }
}
