/*
 * Thin static bridges to kotlin and RxJava runtime calls, plus the context operations. A combined
 * context is a left-leaning chain of Combined nodes with the newest element outermost, apart from
 * the interceptor, which plusContext keeps outermost.
 */
package coroutines;

import io.reactivex.exceptions.Exceptions;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin and RxJava runtime helpers the library copies call. getElement, removeKey and
 * plusContext are kotlin's CoroutineContext(.Element) default methods over the local copies.
 */
public final class RuntimeHelpers {

    private RuntimeHelpers() {
    }

    /**
     * Fails with an exception naming the parameter when value is null.
     */
    public static void checkParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void throwIfFatal(Throwable error) {
        // Rethrows only what RxJava treats as fatal, such as VirtualMachineError; other throwables
        // return normally.
        Exceptions.throwIfFatal(error);
    }

    public static Element getElement(Element element, Key key) {
        return Intrinsics.areEqual(element.getKey(), key) ? element : null;
    }

    public static CoroutineContext removeKey(Element element, Key key) {
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * Elements of context replace those of left with the same key; the interceptor is kept last.
     */
    public static CoroutineContext plusContext(CoroutineContext left, CoroutineContext context) {
        // Adding the empty context returns left itself.
        if (context == EmptyCoroutineContext.INSTANCE) {
            return left;
        }
        // Each element of context is folded in oldest first: any same-key element is removed from
        // the accumulator, then the element is appended.
        return (CoroutineContext) context.fold(left, (acc, e) -> {
            Element element = (Element) e;
            CoroutineContext removed = ((CoroutineContext) acc).minusKey(element.getKey());
            if (removed == EmptyCoroutineContext.INSTANCE) {
                return element;
            }
            // The interceptor is moved back to the end, e.g. [A, I] plus B gives [A, B, I], so get
            // meets it at the outermost node.
            Element interceptor = removed.get(InterceptorKey.INSTANCE);
            if (interceptor == null) {
                return new Combined(removed, element);
            }
            CoroutineContext rest = removed.minusKey(InterceptorKey.INSTANCE);
            // When only the interceptor was left, the result is [element, interceptor].
            return rest == EmptyCoroutineContext.INSTANCE ? new Combined(element, interceptor) : new Combined(new Combined(rest, element), interceptor);
        });
    }

    /**
     * kotlin's CombinedContext: left plus one element.
     */
    static final class Combined implements CoroutineContext {

        final CoroutineContext left;
        final Element element;

        Combined(CoroutineContext left, Element element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public Element get(Key key) {
            Element found = element.get(key);
            return found != null ? found : left.get(key);
        }

        @Override
        public Object fold(Object initial, Function2 operation) {
            // Left is folded first, so operation sees the oldest element first.
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return plusContext(this, context);
        }

        @Override
        public CoroutineContext minusKey(Key key) {
            // The key sits in this node, so removing it yields left as it is.
            if (element.get(key) != null) {
                return left;
            }
            CoroutineContext newLeft = left.minusKey(key);
            // Returns this when nothing below changed; if left becomes empty, the lone element
            // stands in for a node over empty.
            return newLeft == left ? this : newLeft == EmptyCoroutineContext.INSTANCE ? element : new Combined(newLeft, element);
        }
    }
}
