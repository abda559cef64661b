/*
 * Pairs one user with one event as a read-only value.
 */
package io.telnonor.lite.mine.event

data class EventListRes(
        val user: EventUser,
        val events: Event
)
