/*
 * Watches content changes and answers each one by reloading local contacts on the given handler
 * one second later. All four onChange overloads lead to handContact. With a null handler nothing
 * is scheduled.
 */
package io.telnonor.lite.utils

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class ContactObserver(val handler: Handler?, val context:Context) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?, flags: Int) {
        super.onChange(selfChange, uri, flags)
        handContact()
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        handContact()
    }

    override fun onChange(selfChange: Boolean, uris: Collection<Uri>, flags: Int) {
        handContact()
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        handContact()
    }

    private fun handContact(){
        // Each change posts its own delayed task, so a burst of changes causes several reloads.
        handler?.postDelayed({
            ContactUtils().getLocalContactsFirst(context)
        }, 1000L)
    }
}
