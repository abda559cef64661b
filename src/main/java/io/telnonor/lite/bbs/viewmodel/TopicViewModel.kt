/*
 * Loads forum topics, banners, topic details and subscription results through BBSRepo.api inside
 * launch blocks, and publishes each result through its LiveData field, with null on failure (false
 * for a subscription). getTopicList and getBannerList also keep private copies in topicList and
 * bannerList, which mergeTopicToBbs uses up page by page. When dataSize is zero, mergeTopicToBbs
 * turns topics into feed items: it puts the fixed ones at the head and keeps type-4 items for
 * placing among posts. insertCustomTopic places topics and banners by post index and shifts what
 * is left down by the page size. Both loads must finish before the first merge, and each merge
 * changes the state the next one reads.
 */
package io.telnonor.lite.bbs.viewmodel

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.bbs.BBSMultiItemEntity
import io.telnonor.lite.bbs.BannerData
import io.telnonor.lite.bbs.BannerListData
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.TopicData
import io.telnonor.lite.map.data.SnowFlake
import io.telnonor.lite.net.BBSRepo
import io.telnonor.lite.utils.ex.toArrayList
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.launch

// 专题viewModel
class TopicViewModel : BaseViewModel() {

    private val log = CTLog("TopicViewModel->")

    // 话题列表
    val topicListData: MutableLiveData<ArrayList<TopicData>> = MutableLiveData<ArrayList<TopicData>>()
    /**
     * Holds the topics still to be placed in the feed. mergeTopicToBbs overwrites it, so building
     * every topic type again needs a fresh getTopicList.
     */
    private var topicList: ArrayList<TopicData> = ArrayList()

    // 推荐话题列表
    val recommendTopicListData: MutableLiveData<ArrayList<TopicData>> = MutableLiveData<ArrayList<TopicData>>()

    //专题详情
    val topicDetailsData: MutableLiveData<TopicContentData?> = MutableLiveData<TopicContentData?>()

    //订阅资源
    val topicMsgData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    // banner列表
    val bannerListData: MutableLiveData<ArrayList<BannerData>> = MutableLiveData<ArrayList<BannerData>>()
    /**
     * Holds banner groups by position that are not yet placed. insertCustomTopic shrinks it to the
     * unplaced groups after each page.
     */
    private var bannerList: ArrayList<BannerListData> = ArrayList()


    // 话题列表
    fun getTopicList() {
        launch {
            val response = BBSRepo.api.getTopicList()
            if (response is ApiResult.Success) {
                val list = response.data
                list.forEach {
                    it.itemType = it.type
                }
                // Empties the previous list object in place before the reference is replaced. Any
                // holder of the old object sees it empty.
                topicList.clear()
                topicList = list
                topicListData.postValue(list)
            } else {
                topicListData.postValue(null)
            }
        }
    }

    // 推荐话题列表
    fun getRecommendTopicList() {
        launch {
            val response = BBSRepo.api.getRecommendTopicList()
            if (response is ApiResult.Success) {
                recommendTopicListData.postValue(response.data)
            } else {
                recommendTopicListData.postValue(null)
            }
        }
    }

    // 专题详情
    fun getTopicDetails(topicId: Long) {
        launch {
            val response = BBSRepo.api.getTopicDetails(topicId)
            if (response is ApiResult.Success) {
                topicDetailsData.postValue(response.data)
            } else {
                topicDetailsData.postValue(null)
            }
        }
    }

    // 订阅资源
    fun subscribeTopicMsg(topicId: Long) {
        launch {
            val params = hashMapOf<String, Long>()
            params["topicId"] = topicId
            val response = BBSRepo.api.subscribeTopicMsg(params)
            if (response is ApiResult.Success) {
                topicMsgData.postValue(response.data)
            } else {
                topicMsgData.postValue(false)
            }
        }
    }

    // banner列表
    fun getBannerList(lat: Double, lng: Double) {
        launch {
            val params = hashMapOf<String, Double>()
            params["latitude"] = lat
            params["longitude"] = lng
            val response = BBSRepo.api.getBannerList(params)
            if (response is ApiResult.Success) {
                // 按展示位置排列
                val list = response.data
                bannerList.clear()
                groupingBanner(list)
                // Observers get the raw response list in server order. The grouped and sorted copy
                // exists only in bannerList, for merging.
                bannerListData.postValue(list)
            } else {
                bannerListData.postValue(null)
            }
        }
    }

    // 按position分组
    private fun groupingBanner(list: ArrayList<BannerData>) {
        var bannerListData: BannerListData? = null
        // Only the most recent group is compared. A banner joins a group only if it is adjacent to
        // that group's banners after the sort by position. Otherwise it opens a new group.
        list.sortedBy { it.position }.toArrayList().forEach {
            // 同一个位置有多个广告，放在一组
            if (bannerListData != null && it.positionValue == bannerListData!!.position) {
                bannerListData!!.bannerList?.add(it)
            } else {
                bannerListData = BannerListData(
                    it.positionValue,
                    arrayListOf(it),
                    false,
                    SnowFlake.getInstance().nextId()
                )
                // Every group is tagged as a banner item, whatever its position.
                bannerListData?.itemType = BBSMultiItemEntity.TYPE_BBS_BANNER
                bannerList.add(bannerListData!!)
            }
        }

        // 对组内数据进行排序 weight是权重
        bannerList.forEach {
            // Sorts each group by weight, ascending.
            it.bannerList = it.bannerList.sortedBy { it.weight }.toArrayList()
        }
    }

    // BBS列表数据(帖子+专题+banner)
    fun mergeTopicToBbs(list: ArrayList<ChatBoardData>, dataSize: Int)
            : ArrayList<BBSMultiItemEntity> {
        val topicChatBoardList = arrayListOf<BBSMultiItemEntity>()
        // With nothing to insert, the posts pass through unchanged and insertCustomTopic is
        // skipped.
        if ((topicList.isEmpty() && bannerList.isEmpty())) {
            topicChatBoardList.addAll(list)
        } else {
            // Topics are expanded only when dataSize is zero. Later calls only place the leftovers
            // kept in topicList.
            if (dataSize == 0) {
                val topicChatList = arrayListOf<TopicData>()
                val topicStableTypeList = arrayListOf<TopicData>()
                // Topics are handled in ascending type order, so the head items appear grouped by
                // type. Content is sorted by weightValue before it is split.
                topicList.sortedBy { it.type }.toArrayList().forEach { topic ->
                    topic.content?.let {
                        // 排序
                        val topicContentSortedList = it.sortedBy { it.weightValue }.toArrayList()
                        when (topic.type) {
                            2 -> {
                                // 每个专题模块最多4个帖子
                                if (topicContentSortedList.size > 4) {
                                    var topicChatData: TopicData? = null
                                    topicContentSortedList.forEachIndexed { j, info ->
                                        if (topicChatData == null) {
                                            topicChatData = TopicData(
                                                topic.type,
                                                arrayListOf(),
                                                false,
                                                SnowFlake.getInstance().nextId()
                                            )
                                        }
                                        val chatData = topicChatData!!
                                        if ((chatData.content?.size ?: 0) < 4) {
                                            chatData.content?.add(info)
                                        }
                                        if ((chatData.content?.size ?: 0) != 4 && j != topicContentSortedList.size - 1) {
                                            return@forEachIndexed
                                        }
                                        chatData.itemType = topic.type
                                        topicStableTypeList.add(chatData)
                                        // 当前模块已满，下一个帖子开始新模块
                                        topicChatData = null
                                    }
                                } else {
                                    topic.apply {
                                        content = topicContentSortedList
                                    }.also {
                                        it.itemType = it.type
                                        it.topicGroupId = SnowFlake.getInstance().nextId()
                                        topicStableTypeList.add(it)
                                    }
                                }
                            }

                            3 -> {
                                topic.apply {
                                    content = topicContentSortedList
                                }.also {
                                    it.itemType = it.type
                                    it.topicGroupId = SnowFlake.getInstance().nextId()
                                    topicStableTypeList.add(it)
                                }
                            }

                            // Each type-4 entry becomes its own single-entry TopicData. These are
                            // kept aside for placement among posts, not at the head.
                            4 -> {
                                topicContentSortedList.forEach { data ->
                                    val type = topic.type
                                    val topicData = TopicData(topic.type, arrayListOf(data))
                                    topicData.itemType = type
                                    topicData.topicGroupId = SnowFlake.getInstance().nextId()
                                    topicChatList.add(topicData)
                                }
                            }

                            else -> {
                                topicContentSortedList.forEach { data ->
                                    val type = topic.type
                                    val topicData = TopicData(topic.type, arrayListOf(data))
                                    topicData.itemType = type
                                    topicData.topicGroupId = SnowFlake.getInstance().nextId()
                                    topicStableTypeList.add(topicData)
                                }
                            }
                        }
                    }
                }
                // Fixed topic items come first in the result, before any post.
                topicChatBoardList.addAll(topicStableTypeList)
                // From here on, topicList holds only the type-4 single items.
                topicList = topicChatList
            }
            // Runs for every page. Topics not placed on this page become the new topicList for the
            // next call.
            topicList = insertCustomTopic(topicList, list, topicChatBoardList)
        }
        return topicChatBoardList
    }

    // 插入专题和banner到列表
    private fun insertCustomTopic(
        topicSet: ArrayList<TopicData>, // 要插入到列表中的专题列表
        chatBoardList: ArrayList<ChatBoardData>, // 原始列表
        topicChatBoardList: ArrayList<BBSMultiItemEntity>
    ): ArrayList<TopicData> { // 未插入的专题列表
        // Indexes count only the incoming posts, not items already inserted. At each index,
        // matching topics, then matching banners, are added before the post itself. Example: a
        // banner at position 3 lands just before the fourth post.
        chatBoardList.forEachIndexed { index, viewBean ->
            // 插入专题：根据displayNum和banner的position在原始列表中的对应位置插入
            topicSet.forEach { topic ->
                topic.content?.get(0)?.displayNum.apply {
                    // The first content entry's displayNum decides the slot. A null displayNum
                    // never matches an index, so that topic is never placed. The inserted flag
                    // keeps a topic from being added twice.
                    if (this == index) {
                        if (!topic.inserted) {
                            topicChatBoardList.add(topic)
                            topic.inserted = true
                        }
                    }
                }
            }
            // 插入banner
            bannerList.forEach { banner ->
                if (banner.position == index) {
                    // If several banner groups share a position, each is added once, in bannerList
                    // order.
                    if (!banner.inserted) {
                        topicChatBoardList.add(banner)
                        banner.inserted = true
                    }
                }
            }
            // 插入主列表数据
            topicChatBoardList.add(viewBean)
        }

        // 更新全局列表数据
        val topicListSize = chatBoardList.size
        // 更新专题
        val noInsertTopicList = topicSet.filter { !it.inserted }.toArrayList()
        // Example: with 20 posts on this page, a displayNum of 25 becomes 5. The topic then lands
        // before the sixth post of the next page.
        noInsertTopicList.forEach { topic ->
            topic.content?.forEach {
                it.displayNum = it.displayNum?.minus(topicListSize)
            }
        }
        // 更新banner
        val noInsertBannerList = bannerList.filter { !it.inserted }.toArrayList()
        noInsertBannerList.forEach { banner ->
            banner.position = banner.position - topicListSize
        }
        // Banner positions were shifted the same way, so bannerList now holds only banners for
        // later pages.
        bannerList = noInsertBannerList

        // 返回未插入的专题列表
        return noInsertTopicList
    }

    // 为帖子设置当前专题
    fun insertTopicToBBSList(
        list: ArrayList<ChatBoardData>, topicData: TopicContentData?
    ): ArrayList<BBSMultiItemEntity> {
        // Changes the passed posts in place. Every post gets the same topicData, which may be
        // null.
        list.forEach {
            it.currTopicData = topicData
        }
        val topicChatBoardList = arrayListOf<BBSMultiItemEntity>()
        topicChatBoardList.addAll(list)
        return topicChatBoardList
    }

    // 专题列表排序(按type，再按weight)
    fun sortSelectTopicList(list: ArrayList<TopicData>): ArrayList<TopicContentData> {
        val contentList = arrayListOf<TopicContentData>()
        // Copies each topic's type onto its content entries, changing them in place, so the flat
        // list can be sorted by type.
        list.forEach { topic ->
            topic.content?.let {
                it.forEach { data ->
                    data.type = topic.type
                }
                contentList.addAll(it)
            }

        }
        // Sorts by type, then by weightValue. Example: a type-3 topic with weights 2 and 1 and a
        // type-2 topic with weight 5 give the order type-2 w5, type-3 w1, type-3 w2.
        return contentList.sortedWith(compareBy<TopicContentData> { it.type }.thenBy { it.weightValue })
            .toArrayList()
    }
}
