/*
 * Keeps the last list it was given and compares each new list against it using the callback's
 * identity and content checks. It then reports inserted, deleted and changed items through
 * onResult and stores the new list as the next baseline.
 */
package io.cybezo.utils

class FuckDiffHelper<T>(private val callBack: DiffCallBack<T>) {
    private val oldList = mutableListOf<T>()
    private val insertList = mutableListOf<T>()
    private val deleteList = mutableListOf<T>()
    private val updateList = mutableListOf<T>()

    fun submitList(newList: List<T>) {
        // When the baseline and the new list are both empty, onResult is not called.
        if (oldList.isEmpty() && newList.isEmpty()) {
            return
        }
        insertList.clear()
        deleteList.clear()
        updateList.clear()
        // Every new item starts as an insert, and it is removed from this list once an old item
        // matches it.
        insertList.addAll(newList)
        oldList.forEach { o ->
            var delete = true
            newList.forEach { n ->
                if (callBack.areItemsTheSame(o, n)) {
                    insertList.remove(n)
                    if (!callBack.areContentsTheSame(o, n)) {
                        // Only matched items whose contents differ count as updates. Old [A,B] and
                        // new [B',C], with B' a changed B, give insert [C], update [B'] and delete
                        // [A].
                        updateList.add(n)
                    }
                    delete = false
                }
            }
            if (delete) deleteList.add(o)
        }
        oldList.clear()
        oldList.addAll(newList)
        // The lists passed here are the helper's own and are cleared on the next submit.
        callBack.onResult(insertList, deleteList, updateList)
    }

    fun release() {
        // Clears the baseline, so the next submit reports every item as an insert.
        oldList.clear()
    }

    interface DiffCallBack<T> {
        fun areItemsTheSame(oldItem: T, newItem: T): Boolean
        fun areContentsTheSame(oldItem: T, newItem: T): Boolean
        fun onResult(insert: List<T>, delete: List<T>, update: List<T>)
    }
}
