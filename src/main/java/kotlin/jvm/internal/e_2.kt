package kotlin.jvm.internal

object e_2 {
    @JvmField
    val a = emptyArray<Any?>()

    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> =
        b(collection, a)

    @JvmStatic
    fun b(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (a.isNotEmpty()) a[0] = null
            return a
        }

        val iter = collection.iterator()
        // Size reported nonzero but nothing to iterate.
        if (!iter.hasNext()) {
            if (a.isNotEmpty()) a[0] = null
            return a
        }

        var array = if (size <= a.size) a else {
            java.lang.reflect.Array.newInstance(a::class.java.componentType!!, size) as Array<Any?>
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
                return if (array === a) {
                    array[i] = null
                    array
                } else {
                    array.copyOf(i)
                }
            }
        }
    }
}
