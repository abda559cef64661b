/*
 * Gson type token for deserializing a JSON array into List<Int>.
 */
package io.telnonor.lite.im.group

import com.google.gson.reflect.TypeToken

class CacheLabelScreenTypeToken : TypeToken<List<Int>>()
