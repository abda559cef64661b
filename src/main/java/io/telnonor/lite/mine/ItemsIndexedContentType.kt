/*
 * Gives every index a null content type after reading items at that index, which throws for an
 * out-of-range index.
 */
package io.telnonor.lite.mine

class ItemsIndexedContentType(
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
