/*
 * Plain Handler on a given Looper; CheersViewModel posts its delayed shake resets here.
 */
package io.telnonor.lite.map.main.viewmodel

import android.os.Handler
import android.os.Looper

class ShakeHandler(looper: Looper) : Handler(looper) {

}
