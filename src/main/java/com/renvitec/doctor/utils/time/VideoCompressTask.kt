/*
 * Turns VideoCompress listener events for one compression job into CompressCallback calls. Each
 * call is tagged with the job's input path and its position (taskIndex of totalTask) in a batch,
 * and success and failure also carry the output path. onStart stores the wall-clock start in
 * startTime, and onSuccess or onFail then replace it with the elapsed milliseconds.
 */
package com.renvitec.doctor.utils.time

import com.renvitec.tools.video_pressor.VideoCompress

class VideoCompressTask constructor(input: String, output: String, listener: CompressCallback?, taskIndex: Int, totalTask: Int) : VideoCompress.CompressListener {

    lateinit var input: String
    lateinit var output: String
    var listener: VideoCompressTask.CompressCallback? = null
    /**
     * The -1 default is always replaced by the constructor value in init.
     */
    var taskIndex: Int = -1
    var totalTask: Int = 0
    var startTime: Long = 0L

    init {
        this.input = input
        this.output = output
        this.listener = listener
        this.taskIndex = taskIndex
        this.totalTask = totalTask
    }


    override fun onStart() {
        startTime = System.currentTimeMillis()
        listener?.onStart2(input, taskIndex, totalTask)
    }

    override fun onSuccess() {
        // Turns the start timestamp into a duration, so starting at 1000 and finishing at 4500
        // leaves 3500. This relies on onStart having run first.
        startTime = System.currentTimeMillis() - startTime
        listener?.onSuccess4(input, output, taskIndex, totalTask)
    }

    override fun onFail() {
        startTime = System.currentTimeMillis() - startTime
        listener?.onFail2(input, output, taskIndex, totalTask)
    }

    override fun onProgress(percent: Float) {
        listener?.onProgress2(input, percent=percent,taskIndex, totalTask)
    }

    interface CompressCallback {
        fun onStart2(input: String, curIndex:Int, total:Int)
        fun onProgress2(input: String, percent: Float,curIndex:Int, total:Int)
        fun onSuccess4(input: String, output: String,curIndex:Int, total:Int)
        fun onFail2(input: String, output: String,curIndex:Int, total:Int)
    }
}
