package com.renvitec.doctor.presenters.wemay

import java.io.File

/**
 * What the screens ask of RecorderPresenter.
 */
interface WemayContract {
    /**
     * The file, groupId and title are all required, and none is nullable.
     */
    fun uploadMedia(file: File, groupId: String, timeLength: Int, title: String)
}
