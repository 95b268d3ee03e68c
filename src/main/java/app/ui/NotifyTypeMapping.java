/*
 * Builds a lookup from each NotifyModel.Type ordinal to a case number, 1 for LICENSE through 4 for
 * UPDATE_EXT, so a switch can branch on the type by index.
 */
package app.ui;

import com.ixrolix.awax.model.NotifyModel;

/**
 * Maps NotifyModel.Type constants to switch case indexes.
 */
public abstract class NotifyTypeMapping {
    /**
     * The array is sized to the enum's length at class load, and any ordinal without an entry
     * stays 0.
     */
    public static final int[] $SwitchMap$com$ixrolix$awax$model$NotifyModel$Type = new int[NotifyModel.Type.values().length];

    static {
        try {
            $SwitchMap$com$ixrolix$awax$model$NotifyModel$Type[NotifyModel.Type.LICENSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixrolix$awax$model$NotifyModel$Type[NotifyModel.Type.REGULAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixrolix$awax$model$NotifyModel$Type[NotifyModel.Type.UPDATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixrolix$awax$model$NotifyModel$Type[NotifyModel.Type.UPDATE_EXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
