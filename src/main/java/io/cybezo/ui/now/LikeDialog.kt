/*
 * Shows a bottom sheet listing reaction options in a three-column grid and sends the one the user
 * taps as a like. The list comes from `discoverApi.getLikeList` when the view is built. A tap
 * reaches `onClick` through the adapter, which calls `like`. On success, `like` posts a `NowLike`
 * on the "discover_now_like" event bus and dismisses the sheet. Both requests map errors the same
 * way: two block codes get their own localized toasts, and every other failure goes to
 * `ToastUtils.normalErrorToast`.
 */
package io.cybezo.ui.now

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBottomSheetDialogFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.DialogViewLikesBinding
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.LikeKey
import io.cybezo.data.NowBean
import io.cybezo.data.NowLike
import io.cybezo.net.IMErrorCode
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * `targetUserId` and `emotionId` are fixed for the dialog's lifetime and are sent with every like
 * request from it.
 */
class LikeDialog(private val targetUserId:Int,private val emotionId:Int) : BaseBottomSheetDialogFragment<DialogViewLikesBinding>(),
    LikeKeyAdapter.OnClickListener {

    private val TAG=javaClass.simpleName


    private var viewClose: View?=null
    private lateinit var imgClose: View

    /**
     * Holds at most one external dismiss listener; while it is null, dismissing notifies no one.
     */
    private var mOnClickListener: DialogInterface.OnDismissListener? = null
    /**
     * Assigned in `initView` before `loadData` runs, so `updateUI` always finds it initialized.
     */
    private lateinit var adapter: LikeKeyAdapter





    override val layout: Int
        get() = R.layout.dialog_view_likes


    override fun initData() {


    }

    override fun initEvent() {

    }

    override fun initView(view: View) {
        viewClose=view.findViewById(R.id.view_close);

        imgClose=view.findViewById(R.id.img_close);
        imgClose.setOnClickListener {
            dismiss()
        }

        val recyclerView= view.findViewById<RecyclerView>(R.id.recyclerView)
         // Starts empty, so the grid shows nothing until the list request succeeds.
         adapter= LikeKeyAdapter(arrayListOf());

        adapter.setOnItemClickListener(this)
        recyclerView.layoutManager= GridLayoutManager(context,3)
        recyclerView.adapter=adapter
        // Runs in `lifecycleScope`, so a pending request is cancelled along with the fragment's
        // lifecycle.
        loadData();

        dialogHeight = 234f.dp.toInt()


    }
    private fun loadData(){
        lifecycleScope.launch {
         var params= mutableMapOf<String,Int>()
          // Asks for page 0 with size 200, so at most 200 options come back in this single
          // request.
          params["page"]=0
          params["size"]=200

          var result=TelnonorRepo.discoverApi.getLikeList(params)
          if(result is ApiResult.Success){
             var data=result.data as LikeKey
              updateUI(data);
          }else if(result is ApiResult.ApiError){

              when (result.code) {
                  IMErrorCode.BLOCK_BY_ME.code -> {
                      // The response can arrive after the fragment detaches; `context` is then
                      // null and no toast is shown.
                      context?.let {
                          ToastUtils.showToast(it,i18n("common_user_blocked_addUpal_toast"))
                      }

                  }
                  IMErrorCode.BLOCK_BY_OTHER.code -> {
                      context?.let {
                          ToastUtils.showToast(it,i18n("common_operation_failed_toast"))
                      }
                  }
                 else->{
                     context?.let {
                         ToastUtils.normalErrorToast(result,it) {

                         }
                     }
                 }
              }

          }else{
              context?.let {
                  ToastUtils.normalErrorToast(result,it) {

                  }
              }
          }

      }

    }


    private fun updateUI(data: LikeKey) {
        // A null content list leaves the grid as it was.
        data.content?.apply {
            adapter.data=this
            // The whole list is replaced, so a full refresh is needed rather than per-item
            // updates.
            adapter.notifyDataSetChanged()
        }

    }

    private fun like(content: LikeKey.ContentBean) {
        lifecycleScope.launch {
            var params= mutableMapOf<String,Int>()
            params["targetUserId"]= targetUserId
            params["emotionId"]=emotionId
            // `likeType` is the id of the tapped option, for example 3 if the option's `id` is 3.
            params["likeType"]=content.id
            CTLog.d(TAG,params.toString())
            var result=TelnonorRepo.discoverApi.like(params)
            CTLog.d(TAG,result.toString())
            if(result is ApiResult.Success){
                // Builds a minimal `NowLike` carrying only the option, the target user id and the
                // emotion id, which is enough for subscribers to find the matching entry.
                var nowLike=NowLike().apply {
                    likeBean=content
                    nowBean=NowBean.PageBean.ContentBean().apply {
                        userId=targetUserId
                        pgEmotionData=NowBean.PageBean.ContentBean.PgEmotionDataBean().apply {
                            id=emotionId
                        }
                    }


                }
                // The channel name must match the one subscribers listen on, or the update is
                // lost.
                LiveEventBus.get<NowLike>("discover_now_like")
                    .post(nowLike)
                // The sheet closes only on success; after an error it stays open so another option
                // can be tried.
                dismiss()



            }else if(result is ApiResult.ApiError){

                when (result.code) {
                    IMErrorCode.BLOCK_BY_ME.code -> {
                        context?.let {
                            ToastUtils.showToast(it,i18n("common_user_blocked_addUpal_toast"))
                        }

                    }
                    IMErrorCode.BLOCK_BY_OTHER.code -> {
                        context?.let {
                            ToastUtils.showToast(it,i18n("common_operation_failed_toast"))
                        }
                    }
                    else->{
                        context?.let {
                            ToastUtils.normalErrorToast(result,it) {

                            }
                        }
                    }
                }

            }else{
                context?.let {
                    ToastUtils.normalErrorToast(result,it) {

                    }
                }
            }





        }
    }


    override fun onStart() {
        super.onStart()
    }

    /**
     * A later call replaces the earlier listener.
     */
    fun setOnDismissListener(listener:DialogInterface.OnDismissListener){
        mOnClickListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismiss.
        mOnClickListener?.let { it.onDismiss(dialog) }
    }

    override fun onClick(content: LikeKey.ContentBean) {
       // Every tap starts its own request, so two quick taps send two likes before the first
       // response dismisses the sheet.
       like(content)
    }




}
