/*
 * Callback for updating an already bound item view from change payloads.
 */
package io.cybezo.ui.im.adapter

interface OnPartialRefresh<T, BD> {

    fun onPartialRefresh(itemBinding: BD, item: T, payloads: List<Any>)
}
