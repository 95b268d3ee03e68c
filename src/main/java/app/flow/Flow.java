/*
 * Source side: collect pushes values into the given collector and may suspend through the
 * continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface Flow
{
	Object collect(FlowCollector collector, Continuation continuation);
}
