/*
 * Assigns and looks up page indexes for pages on the app's ActivityStack, numbering them relative
 * to WMWebActivity web pages. assignPageIndex derives a new top page's index from how many web
 * pages the stack holds and from the index of the page below it. findIndexByUrl finds the first
 * web delegate on the stack that handles a URL and returns its stored index. The getters expose
 * the values -99, -1 and 0 used by this numbering.
 */
package com.renvitec.doctor.utils.biz

import com.renvitec.base.view2.PageIndexable
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.WebViewDelegate

object PageIndexHelper {

    private const val NO_PAGE_INDEX = -99
    private const val NOT_FOUND_INDEX = -1
    private const val WEB_INDEX = 0

    fun getNoPageIndex(): Int {
        return NO_PAGE_INDEX
    }

    fun getWebIndex(): Int {
        return WEB_INDEX
    }

    fun getNotFoundIndex(): Int {
        return NOT_FOUND_INDEX
    }

    fun assignPageIndex(top: PageIndexable, top2nd: PageIndexable?) {
        val webCnt = countWebPages()
        val lastIndex = if (top2nd == null) {
            -1
        } else {
            top2nd!!.getIndexes()
        }
        val topIsWeb = top is WMWebActivity

        // No web pages gives -1, and exactly one gives 0 if the top page is itself a web page.
        // Otherwise the top page continues the sequence: a page above one with index 2 gets 3, and
        // a page with none below it gets 0.
        when (webCnt) {
            0 -> {
                // 本应用之前没有web页面
                top.setPageIndexes(-1)
            }
            1 -> {
                // 本应用之前有1个web页面
                if (topIsWeb) {
                    top.setPageIndexes(0)
                } else {
                    // 其他页面，index为上一个页面的index+1
                    top.setPageIndexes(lastIndex + 1)
                }
            }
            else -> {
                // 本应用之前有n个web页面
                top.setPageIndexes(lastIndex + 1)
            }
        }
    }

    /**
     * 返回本应用内之前打开过的web页面计数
     *
     * @return 之前打开过web页面的计数
     */
    fun countWebPages(): Int {
        val activityStack = ActivityStack.getInstance().getStack()

        if (activityStack.isEmpty()) {
            return 0
        }

        var counter = 0
        activityStack.forEach {
            if (it is WMWebActivity) {
                ++counter
            }
        }

        return counter
    }

    fun findIndexByUrl(urlPattern: String?): Int {
        val activityStack = ActivityStack.getInstance().getStack()

        if (activityStack.isEmpty()) {
            return -99;
        }

        var targetIndex: Int = -1

        var iStack = 0
        val cntStack = activityStack.size
        if (cntStack > 0) {
            // Scans from stack position 0 upward and stops at the first WebViewDelegate whose
            // shouldHandleUrl accepts the pattern.
            do {
                val activity = activityStack[iStack]

                if (activity is WebViewDelegate) {
                    if (activity.shouldHandleUrl(urlPattern)) {
                        targetIndex = iStack
                        break
                    }
                }

                ++iStack
            } while (iStack < cntStack)
        }

        var retvIndex = -99

        // A matched page that is not PageIndexable leaves -99, the same as no match.
        if (targetIndex > -1) {
            if (targetIndex < activityStack.size) {
                val targetPage = activityStack[targetIndex];
                if (targetPage is PageIndexable) {
                    retvIndex = targetPage.getIndexes()
                }
            }
        }

        return retvIndex
    }

}
