/*
 * Pairs a success flag, false by default, with a required Comment.
 */
package io.cybezo.data

data class AddCommentResult(val success: Boolean = false,
                            val comment: Comment)
