package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.data.DrawerData
import io.telnonor.lite.modules.user.databinding.ViewRelationshipBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.BaseView

/**
 * The drawer's relations card: the avatars of the user's first three intimate relations (the
 * empty slots cleared); tapping it opens the intimacy relation page of the user.
 */
class RelationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding = ViewRelationshipBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(userId: Long, from: String, drawerData: DrawerData) {
        val intimacies = drawerData.intimacies ?: mutableListOf()
        val avatars = listOf(binding.avatarRelation1, binding.avatarRelation2, binding.avatarRelation3)
        avatars.forEachIndexed { index, avatar ->
            val intimacy = intimacies.getOrNull(index)
            if (intimacy != null) {
                avatar.setData(intimacy)
            } else {
                avatar.clear()
            }
        }

        val view: View = this
        view.forbidSimulateClick()
        view.setOnClickListener {
            // Ignore clicks that come within 800 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                NavService.commonNav.openIntimacyRelation(userId, from)
            }
        }
    }
}
