/*
 * Represents a coroutine context as a left-leaning chain in which each node holds one element plus
 * the rest of the context on its left. Lookups walk from the newest element leftward, while fold
 * visits elements oldest first. Adding a context folds its elements onto this chain, and removing
 * a key rebuilds only the nodes newer than the removed one.
 */
package context

import java.io.Serializable

internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element,
): CoroutineContext, Serializable {

    /**
     * The walk is iterative, so lookup depth does not grow the stack; the last left is a
     * non-combined context that answers the key itself.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next !is CombinedContext) return next[key]
            cur = next
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    @Suppress("UNCHECKED_CAST")
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext.empty) this
        else context.fold(this, CombineContexts.instance as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext)
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // When this node holds the key, the rest of the chain is the result; otherwise this node
        // is reused if nothing changed, or reduced to its bare element if nothing else remains.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext.empty -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 for this node's element plus the leftmost context, then adds one per further
        // node, so a three-element chain walks one step and returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal sizes, together with every element here being found in the other chain, mean the
        // same set of elements regardless of insertion order.
        if (other !is CombinedContext || other.size() != size()) return false
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            // The leftmost context is taken to be a single element and is checked last.
            cur = cur.left as? CombinedContext ?: return other.contains(cur.left as CoroutineContext.Element)
        }
    }
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    /**
     * Elements print oldest first because fold starts from the leftmost context, giving for
     * example [A, B].
     */
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
