package com.renvitec.doctor.views.wemay.audio

/**
 * A voice-recording page as RecorderPresenter drives it: told when the recording was saved.
 */
interface AudioRecordViewInterface {
    /**
     * False when saving failed; no reason is given to the page.
     */
    fun onSaveResult(success: Boolean)
}
