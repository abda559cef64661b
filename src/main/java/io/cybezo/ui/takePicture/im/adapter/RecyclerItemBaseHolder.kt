package io.cybezo.ui.takePicture.im.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the media preview holders; keeps the adapter that bound it.
 */
open class RecyclerItemBaseHolder(v: View) : RecyclerView.ViewHolder(v) {

    var recyclerBaseAdapter: RecyclerView.Adapter<*>? = null
}
