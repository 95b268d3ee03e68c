package app.ui;

import com.google.gson.reflect.TypeToken;

public final class TypedValue2 extends TypeToken {
    public final Object value;

    public TypedValue2(Object value) {
        this.value = value;
    }
}
