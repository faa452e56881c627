/*
 * Connects a BaseLceViewModel's state LiveData to a LifecycleOwner that must also be an LceView,
 * forwarding each non-null emission to the matching show method while the owner is active.
 */
package com.renvitec.frame.utils

import androidx.lifecycle.LifecycleOwner
import com.renvitec.frame.lce.LceView
import com.renvitec.frame.viewmodel.BaseLceViewModel

// 绑定LceViewModel
fun <VM : BaseLceViewModel> registerLceViewModel(viewModel: VM?, owner: LifecycleOwner) {
    // The cast throws if owner is not an LceView, even when viewModel is null.
    val lce = owner as LceView
    viewModel?.run {
        getVisibleState().observeNonNull(owner) {
            // A false visible state does nothing; only true switches to content.
            if (it) lce.showContent()
        }
    }

    viewModel?.run {
        getEmptyState().observeNonNull(owner) {
            lce.showEmpty(it)
        }
    }
    viewModel?.run {
        getFullErrorState().observeNonNull(owner) {
            lce.showError(it)
        }
    }
    viewModel?.run {
        getLoadingState().observeNonNull(owner) {
            if (it != null) lce.showLoading(it)
        }
    }
    viewModel?.run {
        getInlineErrorState().observeNonNull(owner) {
            if (it != null) lce.showInlineError(it)
        }
    }
}
