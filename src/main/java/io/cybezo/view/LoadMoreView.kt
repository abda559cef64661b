/*
 * Classic refresh footer whose setText replaces the text shown when there is nothing more to load.
 */
package io.cybezo.view

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter

class LoadMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsFooter(context, attrs) {
    fun setText(text:String){
        mTextNothing = text
    }
}
