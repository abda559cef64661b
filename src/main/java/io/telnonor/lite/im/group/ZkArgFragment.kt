package io.telnonor.lite.im.group

/**
 * The argument key of the zk pages opened by link (e.g. "zk/group-vip-notice"): the group id
 * travels under TAG.
 */
class ZkArgFragment {
    companion object {
        const val TAG = "ZkArgFragment_TAG"
    }
}
