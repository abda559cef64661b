package io.cybezo.ui.planet.certificate

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.school.data.Dict
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

/**
 * Lists the ways a school authentication can be proven (the server's dictionary of type 2). The
 * chosen entry goes to the callback and the page closes.
 */
class AuthenticationMethodFragment(
    private val callBack: ((Dict) -> Unit)? = null
) : BaseLayoutFragment() {

    private val methodAdapter = MethodAdapter()

    override fun getLayout() = R.layout.fragment_authentication_method

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = methodAdapter
        }
        methodAdapter.setOnItemClickListener { _, _, position ->
            callBack?.invoke(methodAdapter.getItem(position))
            finish()
        }
        launch {
            val result = TelnonorRepo.api.dictList(2)
            if (result is ApiResult.Success) {
                methodAdapter.setList(result.data?.filterNotNull())
            }
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<android.view.View>(R.id.iv_close).singleClick {
            finish()
        }
    }

    class MethodAdapter : BaseQuickAdapter<Dict, BaseViewHolder>(R.layout.item_authentication_method) {
        override fun convert(holder: BaseViewHolder, item: Dict) {
            holder.setText(R.id.tv_name, item.label)
        }
    }

    companion object {
        fun open(fragment: BaseFragment, callBack: (Dict) -> Unit) {
            fragment.navToFrag(AuthenticationMethodFragment(callBack))
        }
    }
}
