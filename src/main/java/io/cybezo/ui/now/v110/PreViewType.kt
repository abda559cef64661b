package io.cybezo.ui.now.v110

/**
 * Which Nows the preview pages through: a single one, a list of ids, or the Nows of a tag, a
 * planet or the nearby feed. Serializable, so it travels in the fragment arguments.
 */
enum class PreViewType {
    SINGLE,
    LIST,
    TAG,
    PLANET,
    NEARBY
}
