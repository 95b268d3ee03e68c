/*
 * Receiving side: emit takes one value and may suspend through the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowCollector
{
	Object emit(Object obj, Continuation continuation);
}
