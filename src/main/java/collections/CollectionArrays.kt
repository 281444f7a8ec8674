/*
 * Copies a collection into an array by walking its iterator instead of trusting its size alone, so
 * a collection whose size changes during the copy still yields exactly the elements the iterator
 * returned. Both overloads start from the reported size, grow the array by about half when more
 * elements arrive, and trim or terminate it when fewer arrive. The second overload follows the
 * toArray(T[]) convention of reusing the caller's array when it is large enough.
 */
package collections

internal object CollectionArrays {
    @JvmField
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    @JvmStatic
    fun collectionToArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // An empty collection returns the shared zero-length array, so repeated calls can hand out
        // the same instance.
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            return EMPTY_ARRAY
        }
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            // last is the number of elements stored once this step's element is written.
            val last = i + 1
            result[i] = it.next()
            if (last >= result.size) {
                if (!it.hasNext()) {
                    return result
                }
                // Grows the array by about 1.5 times, e.g. last = 4 gives (12 + 1) ushr 1 = 6.
                var newCapacity = (last * 3 + 1) ushr 1
                // If growth gives no more room, capacity jumps to Int.MAX_VALUE - 2, and
                // OutOfMemoryError is thrown once last has already reached that cap.
                if (newCapacity <= last) {
                    if (last >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newCapacity = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newCapacity)
            } else if (!it.hasNext()) {
                // The iterator ended before the array filled, so the array is trimmed to the last
                // elements actually read.
                return result.copyOf(last)
            }
            i = last
        }
    }

    @JvmStatic
    fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        var a = array
        val size = collection.size
        when {
            // An empty collection writes null into the first slot of a non-empty caller array and
            // returns that array.
            size == 0 -> {
                if (a.isNotEmpty()) {
                    a[0] = null
                }
                return a
            }
            else -> {
                val it = collection.iterator()
                if (!it.hasNext()) {
                    if (a.isNotEmpty()) {
                        a[0] = null
                    }
                    return a
                }

                // The caller's array is used when it can hold size elements; otherwise a new array
                // of the same runtime component type is created through reflection.
                var result = if (size <= a.size) {
                    a
                } else {
                    val componentType = a.javaClass.componentType
                    @Suppress("UNCHECKED_CAST")
                    java.lang.reflect.Array.newInstance(componentType, size) as Array<Any?>
                }

                var i = 0
                while (true) {
                    val last = i + 1
                    result[i] = it.next()
                    if (last >= result.size) {
                        if (!it.hasNext()) {
                            return result
                        }
                        var newCapacity = (last * 3 + 1) ushr 1
                        if (newCapacity <= last) {
                            if (last >= Int.MAX_VALUE - 2) {
                                throw OutOfMemoryError()
                            }
                            newCapacity = Int.MAX_VALUE - 2
                        }
                        result = result.copyOf(newCapacity)
                    } else if (!it.hasNext()) {
                        // When the caller's own array was used, the slot after the last element is
                        // set to null and the array keeps its length. A grown or newly created
                        // array is trimmed instead.
                        if (result === a) {
                            a[last] = null
                        } else {
                            result = result.copyOf(last)
                        }
                        return result
                    }
                    i = last
                }
            }
        }
    }
}
