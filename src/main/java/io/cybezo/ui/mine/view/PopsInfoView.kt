/*
 * Shows a profile summary for a Pops record: avatar, display name, join date, rank, pops count,
 * gender icon and formatted score. Every constructor inflates view_pops_info into this layout and
 * binds the child views before returning, so any built instance is ready for update. update only
 * writes values into those views and keeps no state of its own between calls.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import io.telnonor.lite.data.Pops
import io.telnonor.lite.now.pops.UTFormatter
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.user.data.UserSex
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import java.text.SimpleDateFormat
import java.util.Date

class PopsInfoView : LinearLayoutCompat {

    private lateinit var imgIcon: ImageView
    private lateinit var infoAvatar: AvatarOnlineImageView
    private lateinit var infoName: UTTextView
    private lateinit var infoRank: UTTextView
    private lateinit var infoTime: UTTextView
    private lateinit var infoPops: UTTextView
    private lateinit var infoSex: AppCompatImageView
    private lateinit var infoScore: UTTextView
    private lateinit var tvName: UTTextView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Inflating with this view as root attaches the layout directly, so the lookups below search
     * this view's own children.
     */
    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_pops_info, this)
        infoAvatar = view.findViewById(R.id.infoAvatar)
        infoName = view.findViewById(R.id.infoName)
        infoTime = view.findViewById(R.id.infoTime)
        infoRank = view.findViewById(R.id.infoRanked)
        infoPops = view.findViewById(R.id.infoPops)
        infoSex = view.findViewById(R.id.imgSex)
        infoScore = view.findViewById(R.id.infoScore)
    }

    fun update(pops: Pops) {
        infoAvatar.setData(pops.avatar, pops.nickName, 9.6F)
        // A non-empty remark is shown in place of the nickname, and a null or empty remark falls
        // back to the nickname.
        if (!pops.remark.isNullOrEmpty()) {
            infoName.text = pops.remark
        } else {
            infoName.text = pops.nickName
        }
        // This SimpleDateFormat uses the default locale for the month abbreviation and the
        // device's default zone for the date.
        val formatter = SimpleDateFormat("MMM dd, yyyy")
        infoTime.text =
            i18nArgs("pops_join_time_note",formatter.format(Date(pops.createTime)) )
        // A rank of 0 skips the assignment and leaves whatever rank text the view already had.
        pops.rank.takeIf { it != 0 }?.let {
            infoRank.text = it.toString()
        }
        // The count gets a fixed English suffix, so 12 reads as 12 pops.
        infoPops.text = "${pops.popsUsers} pops"

        val sex = pops.sex
        // A sex value that matches none of the three UserSex entries leaves the current icon
        // unchanged.
        if (sex == UserSex.FEMALE.sex) infoSex.setImageResource(R.mipmap.ic_user_gender_girl)
        else if (sex == UserSex.MALE.sex) infoSex.setImageResource(R.mipmap.ic_user_gender_boy)
        else if (sex == UserSex.OTHER.sex) infoSex.setImageResource(R.mipmap.ic_user_gender_other)

        // The raw score is formatted by UTFormatter before it goes into the pops_score_note
        // template.
        val score = UTFormatter.formatPopsScore(pops.score)
        infoScore.text =  i18nArgs("pops_score_note",score)
    }
}
