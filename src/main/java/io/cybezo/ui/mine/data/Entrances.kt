/*
 * A plain ArrayList of EntranceItem, so a response can deserialize into it as a named list type.
 */
package io.cybezo.ui.mine.data

class Entrances : ArrayList<EntranceItem>()
