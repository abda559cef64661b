/*
 * Describes a sticker group with its lock state, unlock condition and sticker list.
 * getUnlockConditionNum reads a count from the condition's JSON.
 */
package io.telnonor.lite.data.sticker

import org.json.JSONObject
import java.io.Serializable

class StickerObjInfo: Serializable {

	var id :Long = 0

	val name :String ?= null


	val expireTime :Long?= null

	var expireCountDownSecond :Long?= null

	val top :Int ?= null


	var jumpType  = 0


	val jumpTarget :String ?= null


	var locked = false

	var unlockProgress :Int?= null

	var unlockCondition :String?= null


	var acquireWay :Int ?= null

	// 0 no VIP privilege; 1 has VIP privilege
	var vipCanUse = 0


	val stickerType :Int ?= null

	var coverPic :String ?= null
	var stickers :MutableList<StickerInfo> ?= null

	/**
	 * Returns 0 for a null or empty condition or for JSON without "num"; {"num":5} gives 5.
	 * Malformed JSON makes JSONObject throw a JSONException.
	 */
	fun getUnlockConditionNum():Int {
		if (unlockCondition.isNullOrEmpty()){
			return 0
		}

		val json = JSONObject(unlockCondition!!)

		if (json.has("num")){
			return json.getInt("num")
		}

		return 0
	}
}
