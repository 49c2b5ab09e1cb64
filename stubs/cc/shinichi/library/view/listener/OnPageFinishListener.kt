// Stands in for BigImageViewPager's OnPageFinishListener (cc.shinichi.library, not served).
package cc.shinichi.library.view.listener

import android.app.Activity

abstract class OnPageFinishListener {
    open fun onPageFinish(activity: Activity) {
    }
}
