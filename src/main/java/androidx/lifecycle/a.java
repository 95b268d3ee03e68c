package androidx.lifecycle;

import android.app.Application;

/** AndroidViewModel under its short name. */
public class a extends AndroidViewModel {
    public a(Application application) {
        super(application);
    }
}
