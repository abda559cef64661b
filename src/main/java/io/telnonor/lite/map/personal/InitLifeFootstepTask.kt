/*
 * After a three-second suspension, shows the import dialog when the bean's type is 1, or the
 * import-succeeded dialog when it is 2. Any other type shows nothing.
 */
package io.telnonor.lite.map.personal

import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean

import kotlinx.coroutines.delay

class InitLifeFootstepTask(private val bean: LifeFootstepMsgBean,private val fragment: PersonalWorldFragment){

    suspend fun run(){
        delay(3000)
        if (bean.type == 1){
            fragment.showLifeFootstepImportDialog(bean)
        }
        if (bean.type == 2){
            fragment.showLifeFootstepImportSucceedDialog(bean)
        }
    }
}
