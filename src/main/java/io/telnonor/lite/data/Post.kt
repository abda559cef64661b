/*
 * Holds a single count that outside code can only read.
 */
package io.telnonor.lite.data

class Post
{
    var count = 0
        private set
}
