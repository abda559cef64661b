/*
 * Passes the received id list to the fragment's setRelation, with 0 as the first argument.
 */
package io.cybezo.ui.mine.intimacy

class LoverRelationCallback(private val fragment: RelationFragment) : Function1<List<Long>, Unit> {
    override fun invoke(ids: List<Long>) {
        fragment.setRelation(0, ids)
    }

}
