package com.renvitec.doctor.presenters.account

import java.io.File

/**
 * What the screens ask of AccountPresenter.
 */
interface AccountContract {
    fun getOccupations()

    fun logout()

    /**
     * The card and the file go together, and neither may be null.
     */
    fun submitAuthentication(card: String, file: File)

    fun getDepartments(jiGouBH: String)
}
