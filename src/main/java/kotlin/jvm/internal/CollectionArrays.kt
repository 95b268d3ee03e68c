/*
 * Copies a collection into an array under the Collection.toArray(T[]) contract. A target large
 * enough is reused and gets a null after the last element; otherwise a new array of the target's
 * element type is made. The copy follows the iterator, not the reported size, and grows or trims
 * when the two disagree.
 */
package kotlin.jvm.internal

object CollectionArrays {
    @JvmField
    val EMPTY = emptyArray<Any?>()

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> =
        toArray(collection, EMPTY)

    @JvmStatic
    fun toArray(collection: Collection<*>, target: Array<Any?>): Array<Any?> {
        val size = collection.size
        // An empty collection returns the target itself, with a null marker in slot 0 when there
        // is room; toArray(collection) then returns the shared EMPTY array.
        if (size == 0) {
            if (target.isNotEmpty()) target[0] = null
            return target
        }

        val iter = collection.iterator()
        // Size reported nonzero but nothing to iterate.
        if (!iter.hasNext()) {
            if (target.isNotEmpty()) target[0] = null
            return target
        }

        // The component type comes from the target's runtime class, so a String[] target yields a
        // new String[].
        var array = if (size <= target.size) target else {
            java.lang.reflect.Array.newInstance(target::class.java.componentType!!, size) as Array<Any?>
        }

        var i = 0

        while (true) {
            array[i++] = iter.next()
            if (i >= array.size) {
                if (!iter.hasNext()) {
                    return array
                }

                // grow by about half when the collection yields more elements than its size reported
                var newSize = i * 3 + 1 ushr 1
                // An overflowed size is capped at Int.MAX_VALUE - 2. For example, i = 10 gives
                // newSize 15.
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }

                    newSize = Int.MAX_VALUE - 2
                }

                array = array.copyOf(newSize)

            } else if (!iter.hasNext()) {
                // Trims a new array to the count actually read.
                return if (array === target) {
                    array[i] = null
                    array
                } else {
                    array.copyOf(i)
                }
            }
        }
    }
}
