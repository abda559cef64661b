/*
 * Declares an empty internal class that has no members.
 */
package io.telnonor.lite.media

internal class test {
}
