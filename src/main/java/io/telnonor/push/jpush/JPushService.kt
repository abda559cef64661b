/*
 * Subclasses the JPush SDK's JCommonService without adding any behaviour.
 */
package io.telnonor.push.jpush

import cn.jpush.android.service.JCommonService

class JPushService: JCommonService()
