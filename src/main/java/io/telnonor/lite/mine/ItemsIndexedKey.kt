/*
 * Adapts a nullable (index, item) key function to an index-only lookup; key must be non-null.
 */
package io.telnonor.lite.mine

class ItemsIndexedKey(
    private val key: ((index: Int, item: Any) -> Any)?,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key!!.invoke(index, items[index])
    }
}
