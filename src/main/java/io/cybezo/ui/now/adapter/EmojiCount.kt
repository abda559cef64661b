/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package io.cybezo.ui.now.adapter

class EmojiCount
