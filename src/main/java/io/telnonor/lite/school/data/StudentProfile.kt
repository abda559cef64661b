/*
 * Holds a student's profile fields, each defaulting to empty or zero, and is Serializable for Java
 * serialization.
 */
package io.telnonor.lite.school.data

import java.io.Serializable

data class StudentProfile(
    val authType: String = "",
    val entryYear: String = "",
    val realName: String = "",
    val majorClass: String = "",
    val email: String = "",
    val emailCountDownSeconds: Int = 0,
) : Serializable
