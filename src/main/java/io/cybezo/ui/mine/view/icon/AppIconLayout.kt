package io.cybezo.ui.mine.view.icon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.data.AppIcon
import io.telnonor.lite.ext.dp
import io.telnonor.lite.mine.ChangeIconFragment
import io.telnonor.lite.sinkmodule.databinding.LayoutAppIconBinding
import io.telnonor.lite.view.BaseView

/**
 * The row of app icons on the mine page: one picture per icon the server offers, a click hands
 * the icon to the listener set with setOnIconClick.
 */
class AppIconLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding = LayoutAppIconBinding.inflate(LayoutInflater.from(context), this, true)

    private val icons = ArrayList<AppIcon>()

    private var onIconClick: ((AppIcon) -> Unit)? = null

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            val size = 56.dp
            image.layoutParams = RecyclerView.LayoutParams(size, size).apply {
                marginEnd = 12.dp
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val icon = icons[position]
            val image = holder.itemView as ImageView
            image.setImageResource(ChangeIconFragment.getIconById(icon.id))
            // Icons not yet acquired are shown dimmed.
            image.alpha = if (icon.acquired) 1f else 0.5f
            image.setOnClickListener { onIconClick?.invoke(icon) }
        }

        override fun getItemCount(): Int = icons.size
    }

    init {
        binding.rvIcon.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvIcon.adapter = adapter
    }

    fun setOnIconClick(listener: (AppIcon) -> Unit) {
        onIconClick = listener
    }

    fun setData(list: List<AppIcon>) {
        icons.clear()
        icons.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
