/*
 * Modal that shows the name and description of the topic passed in as "data" and sends a
 * description-details analytics event.
 */
package io.telnonor.lite.bbs.topic

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.modules.now.databinding.FragmentTopicTextBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param

@FragmentProvider(link = ["bbs/topic_text"])
class TopicTextFragment : BaseBindModalFragment<FragmentTopicTextBinding>() {
    override fun getLayout(): Int = R.layout.fragment_topic_text

    override var isShowRainbowView: Boolean = true

    @Param(name = "data")
    var data: TopicContentData? = null

    override fun initView() {
        super.initView()
        // Without data the views are left unfilled and no event is sent. The data!! below depends
        // on this early return.
        data ?: return
        binding.tvTitle.text = data?.topicNameValue
        binding.tvDescription.text = data?.topicDesc
        BBSAnalyzeUtils.topicDescriptionDetails(data!!)
    }

    override fun initListener() {
        super.initListener()
    }
}
