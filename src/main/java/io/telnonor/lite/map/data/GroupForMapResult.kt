package io.telnonor.lite.map.data

import io.telnonor.lite.im.conn.data.resp.GroupRet

/**
 * A group as the map lists it: the group info with its position, shown by the group marker.
 */
typealias GroupForMapResult = GroupRet.GroupInfoResult
