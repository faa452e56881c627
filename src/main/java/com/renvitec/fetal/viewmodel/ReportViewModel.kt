/*
 * Loads report lists, report details and advice over HTTP, and fetches one report's audio and
 * trace files into the cache directory. Each request takes the form of a method that sends
 * parameters and publishes its result to a matching LiveData field for observers. downloadReport
 * reuses cached files when both exist. Otherwise it fetches both files in parallel into temp files
 * and passes the JSON trace to convertReportFile, which rewrites it as a binary .fhr file.
 * fetchReportDetail turns the raw scoring string into a flat table list, an advice text and an
 * Advice object, using buildAdviceText.
 */
package com.renvitec.fetal.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.fetal.model.AllReportsResponse
import com.renvitec.fetal.model.ReportDetailsResponse
import com.renvitec.fetal.model.ReportListResponse
import com.renvitec.fetal.model.ScoringDetails
import com.renvitec.fetal.sdk.FhrFileWriter
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceState
import com.renvitec.net.base.dialogState
import com.renvitec.net.httpGet
import com.renvitec.net.httpPut
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.util.Collections

/**
 * Results come back through the LiveData fields. statusCode carries one of the three companion
 * codes after each downloadReport call.
 */
class ReportViewModel(application: Application) : BaseLceViewModel(application) {
    val reportListLiveData = MutableLiveData<List<ReportListResponse.ReportSummary>>()
    val detailLiveData = MutableLiveData<ReportDetailsResponse>()
    val fileListLiveData = MutableLiveData<List<File>>()
    val statusCode =  MutableLiveData<Int>()
    /**
     * Local file names come from the URL tails. For example, ".../x_fhr.json" gives the cached
     * trace "x.fhr" and the temp file "x_fhr.json.temp". When both final files already exist, the
     * list and success are set at once on the calling thread, and no download starts.
     */
    fun downloadReport(mp3Url: String, fhrUrl: String, mid: String) {
        if (TextUtils.isEmpty(mp3Url) || TextUtils.isEmpty(fhrUrl))
            statusCode.value = ERROR_CODE_FAIL
        else {
            val dir = getApplication<Application>().cacheDir
            if (null == dir || !dir.exists())
                statusCode.value = ERROR_CODE_DIR_NOT_EXIST
            else {
                val mp3Name = mp3Url.substring(mp3Url.lastIndexOf("/") + 1)
                val fhrName = fhrUrl.substring(fhrUrl.lastIndexOf("/") + 1)
                val fhrFile = File(dir, fhrName.replace("_fhr.json", ".fhr"))
                val mp3File = File(dir, mp3Name)
                if (fhrFile.exists() && mp3File.exists()) {
                    fileListLiveData.value = listOf(mp3File, fhrFile)
                    statusCode.value = ERROR_CODE_SUCCESS
                } else {
                    val fhrTmpFile = File(dir, "$fhrName.temp")
                    val mp3TmpFile = File(dir, "$mp3Name.temp")
                    // The two downloads run concurrently on the IO dispatcher. Each task gets its
                    // URL and temp file, and its Boolean result decides the path. The results are
                    // published with postValue because this block is off the main thread.
                    viewModelScope.launch(Dispatchers.IO) {
                        val mp3Task = async { ReportViewModelDownReportMp3UrlResultClosure1x1(mp3Url, mp3TmpFile).invoke(this) }
                        val fhrTask = async { ReportViewModelDownReportFhrUrlResultClosure1x1(fhrUrl, fhrTmpFile).invoke(this) }
                        // If the mp3 download fails, a failure status is posted and the coroutine
                        // ends. The fhr result is then never awaited.
                        if (!mp3Task.await()) {
                            statusCode.postValue(ERROR_CODE_FAIL)
                            return@launch
                        }
                        // The trace is awaited only once the audio task has reported success.
                        val downFhr = fhrTask.await()
                        if (downFhr) {
                            // The conversion reports nothing back, so the existence check below is
                            // the only signal of its success. It deletes the .fhr file when
                            // parsing fails. The audio temp file is renamed to its final name only
                            // after that.
                            convertReportFile(fhrFile, fhrTmpFile, mid)
                            if (fhrFile.exists() && mp3TmpFile.renameTo(mp3File)) {
                                fileListLiveData.postValue(listOf(mp3File, fhrFile))
                                statusCode.postValue(ERROR_CODE_SUCCESS)
                            } else
                                statusCode.postValue(ERROR_CODE_FAIL)
                        } else
                            statusCode.postValue(ERROR_CODE_FAIL)
                    }
                }
            }
        }
    }

    /**
     * Reads jsonFile fully, then writes fhrDateFile from scratch: first an optional header when
     * "bluenum" is present, then the packed sample records appended after it. jsonFile is deleted
     * afterwards in every case.
     */
    private fun convertReportFile(fhrDateFile: File, jsonFile: File, mid: String) {
        val sb = StringBuilder()
        // An old .fhr file is removed first so that the append-mode stream below cannot add
        // records to stale content.
        if (fhrDateFile.exists())
            fhrDateFile.delete()
        try {
            var fr = FileReader(jsonFile)
            val buffer = CharArray(1024)
            var len = 0
            while (fr.read(buffer).also { len = it } != -1) {
                sb.append(buffer, 0, len)
            }
            fr.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val query = sb.toString()
        try {
            var wifiName: String? = null
            val jsonObj = JSONObject(query)
            if (!jsonObj.isNull("bluenum")) {
                wifiName = jsonObj.optString("bluenum")
                // The header fields come from the underscore-separated name stem. For example,
                // "10_20_300.fhr" has the stem "10_20_300", which gives three parts taken as-is.
                // "a_10_20_300" has four parts, so parts 1 to 3 are used. Any other count leaves
                // nulls, and the valueOf calls then throw into the catch.
                val tmpFile = fhrDateFile.name
                val fhrName = tmpFile.substring(0, tmpFile.lastIndexOf("."))
                val reportInfo = fhrName.split("_".toRegex()).toTypedArray()
                val reportData = arrayOfNulls<String>(3)
                when(reportInfo.size){
                    3->{
                        reportData[0] = reportInfo[0]
                        reportData[1] = reportInfo[1]
                        reportData[2] = reportInfo[2]
                    }
                    4->{
                        if(fhrName.endsWith("_fhr.json")) {
                            reportData[0] = reportInfo[0]
                            reportData[1] = reportInfo[1]
                            reportData[2] = reportInfo[2]
                        }else{
                            reportData[0] = reportInfo[1]
                            reportData[1] = reportInfo[2]
                            reportData[2] = reportInfo[3]
                        }
                    }
                    5->{
                        reportData[0] = reportInfo[1]
                        reportData[1] = reportInfo[2]
                        reportData[2] = reportInfo[3]
                    }
                }

                FhrFileWriter(
                    Integer.valueOf(reportData[0]),
                    Integer.valueOf(reportData[1]),
                    wifiName,
                    java.lang.Long.valueOf(reportData[2])
                ).write(fhrDateFile)
                FhrFileWriter.attachMid(fhrDateFile, mid)
            }
            // The number of keys in "key" is the channel count. The values in "data" are stored
            // sample-major, with chanelCount consecutive ints per sample.
            val keyJsonObj = jsonObj.getJSONObject("key")
            val chanelCount = keyJsonObj.length()
            val dataJsonArray = jsonObj.getJSONArray("data")
            val os = FileOutputStream(fhrDateFile, true)
            val arrLen = dataJsonArray.length()
            var pos = 0
            // Values are processed in blocks of up to 240 samples. buf holds 6 bytes for each of
            // them.
            val fiValues = IntArray(chanelCount * 240)
            val buf = ByteArray(240 * 6)
            val commandCount = chanelCount * 240
            // Reading stops at arrLen - 2, so the last two array entries are never packed. For
            // example, with 10 channels and 2402 entries, 2400 values are read, which gives 240
            // records and 1440 bytes.
            while (pos < arrLen - 2) {
                var cIndex = 0
                while (cIndex < commandCount) {
                    fiValues[cIndex] = dataJsonArray.getInt(pos)
                    cIndex++
                    pos++
                    if (pos >= arrLen - 2) {
                        break
                    }
                }
                // Integer division drops a trailing incomplete sample.
                val temNum = cIndex / chanelCount
                cIndex = 0
                // Each sample's channel values are packed into a 6-byte record
                while (cIndex < temNum) {
                    // Byte 0 holds the low byte of offset 0. Bytes 1 and 2 hold the low bytes of
                    // offsets 3 and 2. Byte 3 packs offset 4 bits 0–1, offset 5 bit 0 into bit 2
                    // and offset 6 bit 0 into bit 3. Byte 4 packs offset 7 bits 0–2, offset 8 bit
                    // 0 into bit 3 and bit 1 into bit 6. Byte 5 holds offset 8 bits 8–15. The
                    // offsets reach 8, or 9 with "tocoreset", so they stay within one sample when
                    // there are at least that many channels plus one.
                    buf[cIndex * 6] = (fiValues[cIndex * chanelCount] and 0xff).toByte()
                    buf[cIndex * 6 + 1] = (fiValues[cIndex * chanelCount + 3] and 0xff).toByte()
                    buf[cIndex * 6 + 2] = (fiValues[cIndex * chanelCount + 2] and 0xff).toByte()
                    buf[cIndex * 6 + 3] = (fiValues[cIndex * chanelCount + 4] and 3 or
                            (fiValues[cIndex * chanelCount + 5] shl 2 and 4) or
                            (fiValues[cIndex * chanelCount + 6] shl 3 and 8)).toByte()
                    buf[cIndex * 6 + 4] =
                        (fiValues[cIndex * chanelCount + 7] and 7 or
                                (fiValues[cIndex * chanelCount + 8] shl 3 and 8) or
                                (fiValues[cIndex * chanelCount + 8] shl 5 and 64)).toByte()
                    buf[cIndex * 6 + 5] =
                        (fiValues[cIndex * chanelCount + 8] shr 8 and 0xff).toByte()
                    // With a "tocoreset" key, bit 0 of offset 9 is ORed into bit 4 of byte 3.
                    if (keyJsonObj.has("tocoreset"))
                        buf[cIndex * 6 + 3] = (buf[cIndex * 6 + 3].toInt() or
                                (fiValues[cIndex * chanelCount + 9] shl 4 and 16).toByte().toInt()).toByte()
                    cIndex++
                }
                os.write(buf, 0, cIndex * 6)
            }
            os.close()
        } catch (e: Exception) {
            fhrDateFile.delete()
            e.printStackTrace()
        }
        jsonFile.delete()
    }

    val adviceLiveData = MutableLiveData<AllReportsResponse>()
    /**
     * Sends the paging and status filters with empty date bounds, and publishes the parsed
     * response to adviceLiveData.
     */
    fun fetchAllReports(puid: String, pageNo: Int, pageRow: Int, status: String){
        val params = ArrayMap<String, String>()
        params["p_uid"] = puid
        params["page_no"] = "$pageNo"
        params["page_row"] = "$pageRow"
        params["status"] = status
        params["begin_date"] = ""
        params["end_date"] = ""
        val url = "/product/cardiac_all_reports".toPlatform0Url()
        httpGet<AllReportsResponse>(
            url, this@ReportViewModel, params,
            lce = LceState(),
            onDataBack = {
                adviceLiveData.value = it
            }
        )
    }

    /**
     * The response is always published, even when no details are present or the scoring parse
     * fails. In the failure case, scoringDetails is blanked first.
     */
    fun fetchReportDetail(mid: String){
        val params = ArrayMap<String, String>(1)
        params["mid"] = mid
        val url = "/product/cardiac_details".toPlatform0Url()
        httpGet<ReportDetailsResponse>(
            url, this@ReportViewModel, params,
            lce = dialogState(),
            onDataBack = { response ->
                if (null != response?.detailsResult?.data) {
                    val detailData = response?.detailsResult?.data!!
                    if (!TextUtils.isEmpty(detailData.scoringDetails)){
                        try {
                            val tmpBeans = mutableListOf<String>()
                            val scDetailScoreBean = mutableListOf<Int>()
                            val scDetailTitles =
                                "Method,BFHR,VAR,CPM,ACC加速,DEC减速,FM,0,<100/>180,<3,<3,无加速,重度变异减速、晚期减速、延长减速,0,1,100-119/161-180,3-5/>25,3-6,1-4/周期加速,轻度变异减速/中度变异减速,1-4,2,110-160,6-25,>6,≥5次非周期性加速,无减速、早期减速、type o-dip,≥5,参数"
                                    .split(",".toRegex()).toTypedArray()
                            Collections.addAll(tmpBeans, *scDetailTitles)
                            val scoringDetailsEntity = Gson().fromJson(
                                detailData.scoringDetails,
                                ScoringDetails::class.java
                            )
                            val strResult = scoringDetailsEntity.result
                            val strings = strResult.split("@")
                            val scDetails1 = strings[0].split(",".toRegex()).toTypedArray()
                            val scDetails2 = strings[1].split(",".toRegex()).toTypedArray()
                            var i = 0
                            while (i < 6) {
                                tmpBeans.add(scDetails1[i])
                                // Only the first five values are parsed as ints, and they become
                                // sc4 of the built score detail. A non-numeric value throws into
                                // the catch.
                                if (i < 5) scDetailScoreBean.add(Integer.valueOf(scDetails1[i]))
                                i++
                            }
                            tmpBeans.add("得分")
                            tmpBeans.addAll(mutableListOf(*scDetails2).subList(0, 6))
                            // The total shows as one number when both bounds match, and as a range
                            // otherwise. For example, [8, 9] becomes "8-9".
                            val totalScore =
                                if (scoringDetailsEntity.totalscore[0] == scoringDetailsEntity.totalscore[1]) {
                                    "${scoringDetailsEntity.totalscore[0]}"
                                } else
                                    "${scoringDetailsEntity.totalscore[0]}-${scoringDetailsEntity.totalscore[1]}"
                            tmpBeans.add("总分")
                            tmpBeans.add(totalScore)
                            response.tableList = tmpBeans

                            val strScoringDetails =
                                buildAdviceText(scoringDetailsEntity)
                            // The raw scoring JSON is replaced in place by the readable advice
                            // text. If buildAdviceText fails, this becomes "".
                            detailData.scoringDetails = strScoringDetails
                            val scorer = ReportDetailsResponse.ScoreDetail()
                            val report = ReportDetailsResponse.Advice.AdviceReport()
                            val advice = ReportDetailsResponse.Advice()
                            scorer.sc4 = scDetailScoreBean
                            scorer.scorer = ""
                            report.scdetail = scorer
                            if (null != response?.detailsResult?.data) {
                                report.mid = detailData.mid
                            }
                            report.score = detailData.score
                            advice.report = report
                            response.advice = advice
                        } catch (e: Exception) {
                            detailData.scoringDetails = ""
                            e.printStackTrace()
                        }
                    }
                }
                detailLiveData.value = response
            }
        )
    }

    /**
     * Publishes only the list field of the response to reportListLiveData.
     */
    fun fetchReportList(){
        val url = "/product/cardiac_report".toPlatform0Url()
        httpGet<ReportListResponse>(
            url, this@ReportViewModel,
            lce = dialogState(),
            onDataBack = {
                reportListLiveData.value = it.list
            }
        )
    }

    val adviceSubmittedLiveData = MutableLiveData<Boolean>()
    /**
     * Sends the advice as a JSON PUT body. The result is true only when the "errmsg" field of
     * "adviceResult", read as an int, equals -2. A missing "adviceResult" yields 0 and therefore
     * false.
     */
    fun submitAdvice(advice: ReportDetailsResponse.Advice){
        val url = "product/cardiac_advice".toPlatform0Url()
        httpPut<JsonObject>(
            url = url,
            jobStore = this@ReportViewModel,
            json = advice,
            lce = LceState(),
            onDataBack = {
                val adviceResult = it!!["adviceResult"].asJsonObject
                val errCode = if(null != adviceResult){
                    adviceResult["errmsg"].asInt
                } else 0
                adviceSubmittedLiveData.value = (-2 == errCode)
            }
        )
    }
    companion object {
        /**
         * These are the statusCode values set by downloadReport.
         */
        const val ERROR_CODE_DIR_NOT_EXIST = -2
        const val ERROR_CODE_FAIL = -1
        const val ERROR_CODE_SUCCESS = 2

        /**
         * These texts are indexed by the advise values in buildAdviceText, so those values must
         * lie in 0–5.
         */
        private val adviceTexts = arrayOf(
            "时间过短或数据异常，无法完成评分。",
            "本次监护结果为反应型，监护曲线提示本次监护结果良好（仅供参考）",
            "本次监护结果为轻无反应型，可稍后再次进行胎心监测或辅以其他监测，确认胎儿状态（仅供参考）",
            "本次监护结果为无反应型，请重视并辅以其他监测，确认胎儿状态（仅供参考）",
            "本次监护结果为无反应型，怀疑胎儿窘迫，请反复进行胎心监测，确认胎儿状态，并向医生进行咨询，进行胎监报告解读（仅供参考））",
            "危险警告，怀疑胎儿窘迫，请立即向医生进行咨询，进行胎监报告解读（仅供参考）"
        )
        /**
         * Builds "score, suggestion, alerts" from the scoring details. Any exception, such as a
         * short array or an out-of-range index, returns "" rather than failing.
         */
        fun buildAdviceText(adviceInfo: ScoringDetails): String? = try {
            var str = ""

            str = if (adviceInfo.totalscore[0] != adviceInfo.totalscore[1])
                "${adviceInfo.totalscore[0]}-${adviceInfo.totalscore[1]}"
            else
                "${adviceInfo.totalscore[0]}"

            var remind = "报警内容"
            // The low-score alert uses the integer mean of the two bounds. For example, [6, 7]
            // gives 13 / 2 = 6, which is below 7, so the alert is added.
            if ((adviceInfo.totalscore[0] + adviceInfo.totalscore[1]) / 2 < 7) remind += " 低分警告"
            if (adviceInfo.type[0] > 1) remind += " 心率值异常警告"
            if (adviceInfo.type[1] > 2) remind += " 变异过小警告"
            if (adviceInfo.type[3] != 1 && adviceInfo.type[3] != 2 && adviceInfo.type[3] != 8)
                remind += " 存在减速警告"

            if (adviceInfo.type[4] == 2) remind += " 正弦波警告"
            if (adviceInfo.type[5] == 2) remind += " STV警告"
            // When no alert was appended, the label alone is dropped and the result is empty.
            if ("报警内容" == remind) remind = ""

            var suggestion: String
            suggestion =
                if (adviceInfo.asctype == 5) adviceTexts[adviceInfo.advise[2]] else adviceTexts[adviceInfo.advise[1]]
            str =
                if (adviceInfo.type[4] == 2) "一切以医生回复为准  $remind" else "一切以医生回复为准 系统评分$str 分, $suggestion $remind"
            str
        } catch (e1:java.lang.Exception){
            ""
        }
    }
}
