/*
 * Gson type token for decoding JSON into a HashMap of string keys and string values.
 */
package io.cybezo.ui.im

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class MapTypeToken : TypeToken<HashMap<String, String>>()
