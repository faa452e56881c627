package com.renvitec.frame.utils

import androidx.lifecycle.LifecycleOwner
import com.renvitec.frame.lce.LceView
import com.renvitec.frame.viewmodel.BaseLceViewModel

// 绑定LceViewModel
fun <VM : BaseLceViewModel> registerLceViewModel(viewModel: VM?, owner: LifecycleOwner) {
    // This cast runs before the null check, so a non-LceView owner throws even when viewModel is
    // null.
    val lce = owner as LceView
    viewModel?.run {
        visibleState?.observeNonNull(owner) {
            if (it != null) lce.showNetworkError(it)
        }
    }

    viewModel?.run {
        emptyState?.observeNonNull(owner) {
            // Any emitted empty-state value only resets the LCE view.
            lce.resetLce()
        }
    }
    viewModel?.run {
        fullErrorState?.observeNonNull(owner) {
            if (it != null) lce.showServerError(it)
        }
    }
    viewModel?.run {
        loadingState?.observeNonNull(owner) {
            if (it != null) lce.showLoading(it)
        }
    }
    viewModel?.run {
        inlineErrorState?.observeNonNull(owner) {
            if (it != null) lce.showEmpty(it)
        }
    }
}
