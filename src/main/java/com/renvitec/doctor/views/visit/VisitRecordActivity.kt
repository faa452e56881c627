/*
 * Holds two pieces of state, the chosen patient ids and the finished voice file, and showPatients
 * enables sending only while both are present. The record button toggles the recorder, whose
 * callbacks (this activity) fill in voiceFile and the time labels. reset clears both the recorder
 * and the file. send hands the recorder, the joined ids and the file to VisitRecordViewModel.
 */
package com.renvitec.doctor.views.visit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.VisitRecordBinding
import com.renvitec.doctor.utils.audio.M4aRecorder
import com.renvitec.doctor.utils.audio.VoiceRecorder
import com.renvitec.frame.toast.ToastHelper
import java.io.File

/**
 * 语音随访：choose patients (SelectPatientActivity), record a voice message of up to a minute, play it back or
 * record again, and send it to the chosen patients (/dpm/batch_message/send_voice).
 */
class VisitRecordActivity : BaseActivity(), VoiceRecorder.RecordCallback {

    companion object {
        private const val MAX_SECONDS = 60

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VisitRecordActivity::class.java))
        }
    }

    private lateinit var binding: VisitRecordBinding
    private lateinit var vm: VisitRecordViewModel
    private lateinit var recorder: M4aRecorder
    /**
     * Ids returned by SelectPatientActivity; they are also passed to it each time it is opened
     * again.
     */
    private var patients = ArrayList<String>()
    /**
     * Set only by onRecordFinish and cleared by reset. While it is null, play does nothing and
     * send stays off.
     */
    private var voiceFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VisitRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vm = ViewModelProvider(this)[VisitRecordViewModel::class.java]
        recorder = M4aRecorder(MAX_SECONDS, 1, this)
        binding.toolBar.setTitle("语音随访")
        binding.toolBar.setNavigationOnClickListener { finish() }
        binding.selectPatientText.setOnClickListener {
            SelectPatientActivity.start(this, patients, null, null, null, 0)
        }
        // isRecording decides whether a tap ends the current recording or starts a new one.
        binding.recordImage.setOnClickListener { if (recorder.isRecording) recorder.stopRecord() else recorder.startRecord() }
        binding.playImage.setOnClickListener { voiceFile?.let { recorder.startPlay(it.path) } }
        binding.resetImage.setOnClickListener { reset() }
        binding.sendText.setOnClickListener { send() }
        // Starts from the empty state, so the labels and the disabled send button are right before
        // anything is recorded.
        reset()
        showPatients()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SelectPatientActivity.REQUEST_SELECT_PATIENT && resultCode == RESULT_OK && data != null) {
            // A result without the list clears the choice rather than keeping the old one.
            patients = data.getStringArrayListExtra(SelectPatientActivity.EXTRA_PATIENT_LIST) ?: ArrayList()
            showPatients()
        }
    }

    private fun showPatients() {
        binding.labelText.text = if (patients.isEmpty()) "请选择患者" else "已选择${patients.size}位患者"
        // Recomputed after every change to patients or voiceFile; for example, 2 patients but no
        // recording keeps sending off.
        binding.sendText.isEnabled = patients.isNotEmpty() && voiceFile != null
    }

    private fun reset() {
        recorder.reset()
        voiceFile = null
        binding.statusText.text = "点击开始录音"
        binding.timeText.text = "0\""
        binding.playText.text = "播放"
        binding.resetImage.visibility = View.GONE
        binding.resetText.visibility = View.GONE
        showPatients()
    }

    private fun send() {
        val file = voiceFile ?: return
        if (patients.isEmpty()) return
        // Stays disabled until the view model answers, so a second tap cannot send the message
        // again. The ids go as one string, with ["p1", "p2"] becoming "p1,p2".
        binding.sendText.isEnabled = false
        // one message to all the chosen patients; only a failed request answers (the view model's contract)
        vm.uploadFile(recorder, patients.joinToString(","), System.currentTimeMillis().toString(), file) {
            // The view model's answer is not assumed to come on the main thread, so the button and
            // toast are posted to it.
            runOnUiThread {
                binding.sendText.isEnabled = true
                ToastHelper.showDefault(it.message)
            }
        }
    }

    override fun onRecordStart() {
        binding.statusText.text = "录音中，点击结束"
    }

    override fun onRecordFinish(filePath: String?, fileTime: Int, isExit: Boolean) {
        // A null path leaves no file, so play and send stay off.
        voiceFile = filePath?.let { File(it) }
        // The upload reads elapsedSeconds from the recorder it is given, so the finished length is
        // written back here.
        recorder.elapsedSeconds = fileTime
        binding.statusText.text = "录音完成"
        binding.timeText.text = "$fileTime\""
        binding.resetImage.visibility = View.VISIBLE
        binding.resetText.visibility = View.VISIBLE
        showPatients()
    }

    /**
     * Only a toast: voiceFile keeps whatever an earlier finished recording left.
     */
    override fun onRecordTime(recordeTime: Int) {
        ToastHelper.showDefault("录音时间太短")
    }

    override fun onProgress(second: Int, maxSecond: Int) {
        binding.timeText.text = "$second\""
    }

    override fun onError(msg: String?) {
        ToastHelper.showDefault(msg ?: "录音失败")
    }

    override fun onPlayStart() {
        binding.playText.text = "播放中"
    }

    override fun onPlayStatus(success: Boolean, message: String?) {
        // The label returns to its idle text whether playback ended or failed; message is not
        // shown.
        binding.playText.text = "播放"
    }

    override fun onDestroy() {
        // The recording is stopped and its files cleared before the recorder's background thread
        // is shut down.
        recorder.reset()
        recorder.shutdownExecutor()
        super.onDestroy()
    }
}
