package io.cybezo.data

/**
 * A like given to a Now from the like sheet: the chosen like type and the Now it went to.
 */
class NowLike {
    var likeBean: LikeKey.ContentBean? = null
    var nowBean: NowBean.PageBean.ContentBean? = null
}
