/*
 * Collects visitors per node class in a Builder and freezes them into NodeVisitors; registering a
 * class twice keeps the last visitor.
 */
package markdown

/**
 * The node visitors a plugin registers (node class to visitor).
 */
class NodeVisitors(val visitors: Map<Class<*>, Any>) {

    class Builder {
        val visitors = LinkedHashMap<Class<*>, Any>()

        fun register(node: Class<*>, visitor: Any): Builder {
            visitors[node] = visitor
            return this
        }

        fun build() = NodeVisitors(visitors)
    }
}
