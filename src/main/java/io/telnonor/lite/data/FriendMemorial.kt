package io.telnonor.lite.data

/**
 * checkFriendStatus is the only mutable field; both lists default to new empty lists.
 */
data class FriendMemorial(
    /**
     * Relation id, bound task id */
    val relateId: Long?,
    /**
     * Whether any users are not your friends */
    var checkFriendStatus: Boolean = false,
    /**
     * user list */
    val users: ArrayList<FriendMemorialUser>? = arrayListOf(),
    /**
     * Memorial entry list */
    val commenrationItems: ArrayList<CommenrationItem>? = arrayListOf(),
)
