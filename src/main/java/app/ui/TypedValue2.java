package app.ui;

import com.google.gson.reflect.TypeToken;
import com.ixrolix.awax.model.KeyResponse;

public final class TypedValue2 extends TypeToken<KeyResponse> {
    public final Object value;

    public TypedValue2(Object value) {
        this.value = value;
    }
}
