package coroutines;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function1;

public abstract class ContextKey implements Key {

    // region: Fields

    public final Key topKey;

    public final Function1 safeCast;

    // endregion

    // region: Constructors

    public ContextKey(Key baseKey, Function1 safeCast) {

        RuntimeHelpers.checkParam(baseKey, "baseKey");
        this.safeCast = safeCast;
        // Nested keys collapse to the root. A key built on a ContextKey that was built on A gets
        // topKey A.
        this.topKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).topKey : baseKey;
    }

    // endregion

    // region: Methods

    public final Element castElement(Element element) {

        // element must be non-null. The result of safeCast is cast to Element.
        RuntimeHelpers.checkParam(element, "element");
        return (Element) safeCast.invoke(element);
    }

    // endregion
}
