/*
 * Exposes a single public int constant, baseValue, set to zero.
 */
package com.ixrolix.awax;

import java.util.Arrays;
import java.util.HashSet;

public abstract class ReminderDefaults
{
    public static final int baseValue = 0;

	static {
		new HashSet<>(Arrays.asList(30, 15, 5, baseValue));
	}
}
