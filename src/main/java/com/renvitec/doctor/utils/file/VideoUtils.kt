/*
 * Reads video metadata with MediaMetadataRetriever to compare the durations of an original and a
 * compressed file against a fixed tolerance, and to grab a preview frame. Each file gets its own
 * retriever: the data source is set, a value is read, and the retriever is released. Exceptions
 * are caught and printed, so callers only ever get false or null on failure.
 */
package com.renvitec.doctor.utils.file

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import java.io.File

 object VideoUtils {
     /**
      * Tolerance in milliseconds, also exposed through getMaxDurationDiffMs.
      */
     private val maxDurationDiffMs = 2000L

     fun getMaxDurationDiffMs():Long{
         return maxDurationDiffMs
     }

     /**
      * 比较2个视频的时长,如果差值小于2秒钟,就认为是相似的
      *
      * @param origin       原视频
      * @param pressedFile  压缩后的视频
      * @return true : 通过,可以接受压缩后的视频;false ： 不通过，不可接受压缩后的视频
      */
     fun isDurationSimilar(origin: String, pressedFile: String): Boolean {
         // If either file is missing, the method returns false before any retriever is created.
         if (!File(origin).exists()) {
             return false
         }
         if (!File(pressedFile).exists()) {
             return false
         }
         try {
             var metadataRetriever = MediaMetadataRetriever()
             metadataRetriever.setDataSource(origin)
             var d1String = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
             metadataRetriever?.release()
             metadataRetriever = MediaMetadataRetriever()
             metadataRetriever.setDataSource(pressedFile)
             var d2String = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
             metadataRetriever?.release()
             Log.d("VideoUtils","${d1String} | ${d2String}")
             // A file with no duration metadata counts as not similar.
             if(null==d1String || null==d2String){
                 return false
             }
             try{
                 // Durations are parsed as milliseconds. For 10000 and 11500 the diff is 1500,
                 // below 2000, so the result is true. A diff of exactly 2000 fails because the
                 // test is strict.
                 val diff: Long = Math.abs(d1String.toLong() - d2String.toLong())
                 if (diff < maxDurationDiffMs) {
                     Log.d("VideoUtils", "压缩后的时差小于 2000L,无问题")
                     return true
                 }
             }catch (e:NumberFormatException){
                 e.printStackTrace()
             }
         } catch (e: Exception) {
             e.printStackTrace()
         }
         return false
     }

     fun getVideoFrame(filePath: String): Bitmap? {
         if (!File(filePath).exists()) {
             return null
         }
         var bitmap: Bitmap? = null
         try {
             val metadataRetriever = MediaMetadataRetriever()
             metadataRetriever.setDataSource(filePath)
             // With no arguments, getFrameAtTime lets the retriever choose the frame. Any failure
             // leaves bitmap null.
             bitmap = metadataRetriever.getFrameAtTime()
             metadataRetriever?.release()
         } catch (e: Exception) {
             e.printStackTrace()
         }
         return bitmap
     }
 }
