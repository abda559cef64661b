/*
 * Serializable label and value string pair, both read-only and empty by default.
 */
package io.telnonor.lite.school.data

import java.io.Serializable

class Dict : Serializable {
    val label: String = ""
    val value: String = ""
}
