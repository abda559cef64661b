/*
 * Test screen for the friend selector. Checkboxes and text fields build a FriendSelect request,
 * and a button opens the selector through NavService. The chosen friends come back as a fragment
 * result that replaces the RecyclerView list. The listed friends' ids are sent as the preselection
 * on the next open, so each round starts from the previous result. A clear button empties the
 * list, and both buttons use the same 800 ms click throttle.
 */
package io.cybezo.ui.test

import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.data.FriendSelect
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentTestSelectFriendLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemTestSelectFriendLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toArrayList
import io.cybezo.ui.im.adapter.BaseBindAdapter

class SelectFriendTestFragment : BaseTelnonorFragment<FragmentTestSelectFriendLayoutBinding>() {

    override fun getLayout(): Int = R.layout.fragment_test_select_friend_layout

    /**
     * Starts with an empty list, and each row shows only the friend's display name.
     */
    private val adapter by lazy {
        BaseBindAdapter<SelectFiendData, ItemTestSelectFriendLayoutBinding>(
            R.layout.item_test_select_friend_layout, arrayListOf()
        ).apply {
            onBind { itemBinding, data ->
                itemBinding.title.text = data.getShowName()
            }
        }

    }


    override fun initView() {
        super.initView()


        // The adapter and layout manager are attached before the result listener below can push
        // data into the list.
        mBinding.list.adapter = adapter
        mBinding.list.layoutManager = LinearLayoutManager(requireContext())

        mBinding.clear.run {
            forbidSimulateClick()
            // Ignore repeated clicks within 800 ms
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A view that is Checkable skips the throttle, so every click on it gets through.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    // Emptying the list also empties the preselection sent on the next open.
                    adapter.setList(arrayListOf())
                }
            }
        }

        // Receives the selector's result under this key; the cast yields null when the payload is
        // missing or of another type.
        setFragmentResultListener("FRIEND_SELECT_RESULT") { message ->
            val list =
                message.get("FRIEND_SELECT_RESULT_DATA") as? ArrayList<SelectFiendData>
            adapter.setList(list)
        }

        mBinding.bnt.run {
            forbidSimulateClick()
            // Ignore repeated clicks within 800 ms
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    // An empty field becomes -1 and "5" becomes 5, while text such as "abc" fails
                    // toIntOrNull and ends the click without opening the selector.
                    val number = let {
                        mBinding.number.text.toString().let {
                            if (it == "") "-1" else it
                        }.toIntOrNull() ?: return@setOnClickListener
                    }
                    // Each checkbox maps to one builder flag, and the current list ids become the
                    // preselected friends.
                    val select = FriendSelect.Builder().isSingleSelection(
                        mBinding.isSingleSelection.isChecked
                    ).isHintGroup(
                        mBinding.isHintGroup.isChecked
                    ).isHintFriend(
                        mBinding.isHintFriend.isChecked
                    ).hasAffinity(
                        mBinding.hasAffinity.isChecked
                    ).hasConversation(
                        mBinding.hasConversation.isChecked
                    ).hasFriend(
                        mBinding.hasFriend.isChecked
                    ).hasGroup(
                        mBinding.hasGroup.isChecked
                    ).isShowSoftKeyboard(
                        mBinding.isShowSoftKeyboard.isChecked
                    )
                        .maxSelectCount(number)
                        .selectedFriendList(adapter.data.map { it.getId() }.toArrayList())
                        .selectedFriendListUnCancel(arrayListOf())
                        .notOptionalList(arrayListOf())
                        .maxSelectHint(mBinding.maxHint.text.toString())
                        .build()

                    // The selection comes back through the FRIEND_SELECT_RESULT listener
                    // registered above.
                    NavService.commonNav.openFriendSelect(select)
                }
            }
        }

    }


}
