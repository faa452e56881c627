package com.renvitec.doctor.presenters.distribution

/**
 * What the screens ask of GoodsSearchPresenter.
 */
interface DistributionContract {
    /**
     * A paged call: pageNum and pageSize pick the slice for key.
     */
    fun bindDoctor(key: String, pageNum: Int, pageSize: Int)

    fun submitInvite(itemId: String, typeId: String, postion: Int)
}
