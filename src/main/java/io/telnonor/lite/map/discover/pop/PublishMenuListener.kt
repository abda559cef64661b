package io.telnonor.lite.map.discover.pop

/**
 * The entries of the discover page's publish menu.
 */
interface PublishMenuListener {
    fun onClickNow()
    fun onClickGroup()
    fun onClickBBS()
}
