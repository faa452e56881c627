/*
 * Carries a face result code (default -1), a score and an optional message.
 */
package com.renvitec.doctor.face.event

data class FaceResultEvent(
    var code: Int = -1,
    var score: Double,
    var msg: String?
) {
    override fun toString(): String {
        return "BDFaceResultEvent(code=$code, score=$score, msg=$msg)"
    }
}
