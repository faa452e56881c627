/*
 * Fragment implementing SearchView that inflates fragment_searchmessage and keeps the inflated
 * root in a field across onCreateView calls. All three search callbacks have empty bodies, and the
 * page name is an empty string.
 */
package com.renvitec.doctor.views.social.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitec.doctor.R
import com.renvitec.frame.fragment.BaseFragment

/**
 * A simple [Fragment] subclass.
 */
class SearchmessageFragment : BaseFragment(), SearchView {

    private var rootView: View? = null

    override fun getPageName(): String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Detaches a root kept from an earlier onCreateView from its old parent before the field
        // is replaced.
        if (rootView != null) {
            val parentView = rootView!!.parent as ViewGroup?
            if (parentView != null) {
                parentView.removeView(rootView)
            }
        }
        // attachToRoot is false because the host adds the returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_searchmessage, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSearchCleared() {

    }

    override fun onFocusChanged(focus: Boolean) {
    }

    override fun onSearch(keyword: String) {

    }
}
