/*
 * Callbacks a search screen gets when input is cleared, focused or submitted.
 */
package com.renvitec.doctor.views.social.search

interface SearchView {

    fun onSearchCleared()

    fun onFocusChanged(focus: Boolean)

    fun onSearch(keyword: String)
}
