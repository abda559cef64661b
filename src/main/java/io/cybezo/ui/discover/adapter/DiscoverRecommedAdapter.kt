/*
 * Binds the rows of a discover list in which each data item picks its layout by an integer type. A
 * header row folds or unfolds the friend list, friend rows show up to four friend cells that open
 * a marker on the map, a contacts row logs analytics and posts an event, and "may know" rows show
 * one suggested person. The adapter keeps no per-row state of its own: the expand flag lives on
 * the data item, and only the shared CONTACT_TOP value is read across rows. Clicks on the ids
 * registered in init go to whatever child click listener the caller attaches.
 */
package io.cybezo.ui.discover.adapter

import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.LottieTextView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.ui.discover.DiscoverFriendsFr
import io.cybezo.ui.discover.view.ItemDiscoverFrView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

/**
 * Multi-type adapter whose rows come from DiscoverComboInfo.itemType, with load-more support mixed
 * in through LoadMoreModule; it starts with a null list, so data is supplied later by the caller.
 */
class DiscoverRecommedAdapter :
    BaseMultiItemQuickAdapter<DiscoverFriendsFr.DiscoverComboInfo, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Item type keys that must match DiscoverComboInfo.itemType values, plus one mutable value
     * shared by every instance of this adapter.
     */
    companion object {
        const val TYPE_ALL_FRIEND_HINT = 99
        /**
         * Top padding in pixels for the contacts row; convert reads it on every bind, and any
         * value of 0 or less means no top padding.
         */
        var CONTACT_TOP = 0

        const val TYPE_ALL_FRIEND = 100
        const val TYPE_MAY_KNOW = 101
        const val TYPE_MAY_KNOW_HINT = 102
        const val TYPE_CONTACT = 103
        const val TYPE_PLACE=104
    }

    /**
     * Registers one layout per item type; TYPE_MAY_KNOW_HINT and TYPE_PLACE have no branch in
     * convert, so those rows show their layout exactly as inflated.
     */
    init {
        addItemType(TYPE_ALL_FRIEND_HINT, R.layout.item_discover_all_friend)
        addItemType(TYPE_ALL_FRIEND, R.layout.combo_friend_item)
        addItemType(TYPE_CONTACT, R.layout.item_discover_contact)
        addItemType(TYPE_MAY_KNOW_HINT, R.layout.item_discover_may_now_hint)
        addItemType(TYPE_MAY_KNOW, R.layout.item_may_now_people)
        addItemType(TYPE_PLACE,R.layout.item_discover_may_now_placeholder)
        // Taps on these child views are sent to the adapter's child click listener instead of
        // being handled in convert; blockIm is registered here but never bound below.
        addChildClickViewIds(R.id.addPeople, R.id.blockIm, R.id.peopleIm, R.id.peopleName)
    }

    /**
     * Picks the binding by item type; the whole body sits in a try, so any exception is logged
     * with a fixed message and the row keeps whatever was bound before the failure.
     */
    override fun convert(holder: BaseViewHolder, item: DiscoverFriendsFr.DiscoverComboInfo) {
        try {
            when (item.itemType) {
                TYPE_ALL_FRIEND_HINT -> {
                    val allFriendLay = holder.getView<LinearLayout>(R.id.allFriendLay)
                    val arrowIm = holder.getView<ImageView>(R.id.arrowIm)
                    holder.setText(
                        R.id.friendsHintTxt,
                        i18n("common_friend_title") + "-" + item.friendCount
                    )
                    allFriendLay.forbidSimulateClick()
                    allFriendLay.setOnClickListener {
                        // ignore repeated clicks within 300 ms
                        val currentTimeMillis = System.currentTimeMillis()
                        // LinearLayout is not Checkable, so only the time gap decides here; for
                        // example, clicks at 1000, 1200 and 1400 ms give gaps of 1000, 200 and 200
                        // from the last accepted time, so the second is dropped and the third is
                        // dropped as well, while a click at 1400 after only the first would pass
                        // with 400.
                        if (currentTimeMillis - allFriendLay.lastClickTime > 300 || allFriendLay is Checkable) {
                            allFriendLay.lastClickTime = currentTimeMillis
                            // Each accepted click flips the stored flag: a folded list opens, an open one folds.
                            item.expand = !item.expand
                            // it is the view the listener is attached to, which is allFriendLay
                            // itself.
                            val f = it as LinearLayout
                            // The new state is read from item.expand, which is stored on the data
                            // object, so a recycled view bound again later still sees the last
                            // chosen state.
                            f.expandView {
                                setExpand(this, item.expand)
                                if (item.expand) {
                                    arrowIm.startAnimation(
                                        AnimationUtils.loadAnimation(
                                            it.context,
                                            R.anim.logo_rotate_90
                                        )
                                    )
                                    arrowIm.setImageResource(R.drawable.selector_down_arrow)
                                } else {
                                    arrowIm.startAnimation(
                                        AnimationUtils.loadAnimation(
                                            it.context,
                                            R.anim.logo_rotate_90
                                        )
                                    )
                                    arrowIm.setImageResource(R.drawable.selector_down_arrow)
                                }
                            }
                        }
                    }
                }

                TYPE_ALL_FRIEND -> {
                    val linView = holder.getView<LinearLayout>(R.id.lineLay)
                    // Only the row at layout position 1 gets no top gap; any other friend row, for
                    // example position 2 or 5, gets a 16 dp top padding.
                    if (holder.layoutPosition == 1) {
                        linView.setPadding(0, 0, 0, 0)
                    } else {
                        linView.setPadding(0, 16.dp, 0, 0)
                    }
                    val item1 = holder.getView<ItemDiscoverFrView>(R.id.item1)
                    val item2 = holder.getView<ItemDiscoverFrView>(R.id.item2)
                    val item3 = holder.getView<ItemDiscoverFrView>(R.id.item3)
                    val item4 = holder.getView<ItemDiscoverFrView>(R.id.item4)
                    // Holders are reused, so all four cells are hidden first; otherwise a row with
                    // two friends could still show cells 3 and 4 from an earlier binding.
                    // INVISIBLE keeps each cell's space, so the columns stay aligned in short
                    // rows.
                    item1.visibility = View.INVISIBLE
                    item2.visibility = View.INVISIBLE
                    item3.visibility = View.INVISIBLE
                    item4.visibility = View.INVISIBLE
                    try {
                        // Each index fills the matching cell; entries past index 3 are ignored,
                        // and a null entry leaves its cell hidden. A list of three friends shows
                        // item1 to item3 and leaves item4 invisible.
                        item.dInfo?.forEachIndexed { index, _ ->
                            when (index) {
                                0 -> {
                                    val dInfo = item.dInfo?.get(0)
                                    if (dInfo != null) {
                                        item1.visibility = View.VISIBLE
                                        item1.fillData(dInfo)
                                        item1.forbidSimulateClick()
                                        item1.setOnClickListener {
                                            val currentTimeMillis = System.currentTimeMillis()
                                            // Same debounce as the header but with an 800 ms
                                            // window; item1 is not Checkable, so only the time gap
                                            // counts.
                                            if (currentTimeMillis - item1.lastClickTime > 800 || item1 is Checkable) {
                                                item1.lastClickTime = currentTimeMillis
                                                // If findMapMain returns null nothing happens; a
                                                // friend without a userId is passed as 0L, with
                                                // "friends_list" as the source tag.
                                                findMapMain()
                                                    ?.showFriendMarker(
                                                        dInfo.friend?.userId ?: 0L,
                                                        "friends_list"
                                                    )
                                            }
                                        }
                                    }
                                }

                                1 -> {
                                    val dInfo = item.dInfo?.get(1)
                                    if (dInfo != null) {
                                        item2.visibility = View.VISIBLE
                                        item2.fillData(dInfo)
                                        item2.forbidSimulateClick()
                                        item2.setOnClickListener {
                                            val currentTimeMillis = System.currentTimeMillis()
                                            if (currentTimeMillis - item2.lastClickTime > 800 || item2 is Checkable) {
                                                item2.lastClickTime = currentTimeMillis
                                                findMapMain()
                                                    ?.showFriendMarker(
                                                        dInfo.friend?.userId ?: 0L,
                                                        "friends_list"
                                                    )
                                            }
                                        }
                                    }
                                }

                                2 -> {
                                    val dInfo = item.dInfo?.get(2)
                                    if (dInfo != null) {
                                        item3.visibility = View.VISIBLE
                                        item3.fillData(dInfo)
                                        item3.forbidSimulateClick()
                                        item3.setOnClickListener {
                                            val currentTimeMillis = System.currentTimeMillis()
                                            if (currentTimeMillis - item3.lastClickTime > 800 || item3 is Checkable) {
                                                item3.lastClickTime = currentTimeMillis
                                                findMapMain()
                                                    ?.showFriendMarker(
                                                        dInfo.friend?.userId ?: 0L,
                                                        "friends_list"
                                                    )
                                            }
                                        }
                                    }
                                }

                                3 -> {
                                    val dInfo = item.dInfo?.get(3)
                                    if (dInfo != null) {
                                        item4.visibility = View.VISIBLE
                                        item4.fillData(dInfo)
                                        item4.forbidSimulateClick()
                                        item4.setOnClickListener {
                                            val currentTimeMillis = System.currentTimeMillis()
                                            if (currentTimeMillis - item4.lastClickTime > 800 || item4 is Checkable) {
                                                item4.lastClickTime = currentTimeMillis
                                                findMapMain()
                                                    ?.showFriendMarker(
                                                        dInfo.friend?.userId ?: 0L,
                                                        "friends_list"
                                                    )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                TYPE_CONTACT -> {
                    val contactTxt = holder.getView<UTTextView>(R.id.fromContact)
                    // CONTACT_TOP is passed to setPadding as pixels, while the side padding is 16
                    // dp converted to pixels.
                    if (CONTACT_TOP > 0) {
                        contactTxt.setPadding(16.dp, CONTACT_TOP, 16.dp, 0)
                    } else {
                        contactTxt.setPadding(16.dp, 0, 16.dp, 0)
                    }
                    contactTxt.forbidSimulateClick()
                    contactTxt.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        // An accepted tap records two analytics events, then posts true under the
                        // "click_discover_contatct" key so that subscribers to that key can react.
                        if (currentTimeMillis - contactTxt.lastClickTime > 800 || contactTxt is Checkable) {
                            contactTxt.lastClickTime = currentTimeMillis
                            val map = HashMap<String,String>()
                            map["page_name"]="contacts"
                            Analyze.event("op_contacts",map)

                            Analyze.clickBtn("friends_from_contact","friends")
                            LiveEventBus.get<Any>("click_discover_contatct").post(true)
                        }
                    }
                }

                TYPE_MAY_KNOW -> {
                    val avatarView = holder.getView<AvatarOnlineImageView>(R.id.peopleIm)

                    val commonFriendTV = holder.getView<UTTextView>(R.id. commonFriend)
                    // A missing person or count counts as 0; the view's visibility is set on both
                    // paths because holders are reused. For example, a count of 3 shows the text
                    // formatted with 3, and 0 hides the view.
                    if ( (item.mayPeople?.commonFriendNum?:0) >0){
                        commonFriendTV.visibility = View.VISIBLE
                        commonFriendTV.text= i18nArgs(
                            "common_mutual_friends_title",
                            item.mayPeople?.commonFriendNum?:0
                        )
                    }else{
                        commonFriendTV.visibility = View.GONE
                    }

                    // Empty strings are used when the person, avatar or nickname is null.
                    avatarView.setData(item.mayPeople?.avatar?:"",item.mayPeople?.nickname?:"")

                    val peopleTV = holder.getView<LottieTextView>(R.id.peopleName)
                    // The Lottie effect is shown only when isMember() returns true; a null member
                    // or person gives false.
                    peopleTV.showLottie (item.mayPeople?.userMember?.isMember() == true)
                    holder.setText(
                        R.id.peopleName,
                        BusinessUtils.getUserName(item.mayPeople?.nickname ?: "",item.mayPeople?.remark ?: "")
                    )
                    val addImage: ImageView = holder.getView(R.id.addPeople)
                    // A friendRelation of 1 or 2 shows the "added" icon; any other value,
                    // including null, shows the "add" icon. Both paths set an image, so a reused
                    // holder never keeps a stale icon.
                    if (item.mayPeople?.friendRelation == 2 || item.mayPeople?.friendRelation == 1) {
                        addImage.setImageResource(R.mipmap.ic_discover_added_people)
                    } else {
                        addImage.setImageResource(R.mipmap.ic_discover_add_people)
                    }
                }
            }
        } catch (e: Exception) {
            // Only a fixed message is logged; the exception itself is not passed to Log.e.
            Log.e("DiscoverRecommedAdapter", "error")
        }
    }
}
