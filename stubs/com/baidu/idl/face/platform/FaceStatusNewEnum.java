// Stand-in for Baidu face SDK's FaceStatusNewEnum (vendor SDK, not served): the liveness states the app reads.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeNoFaceDetected,
    DetectRemindCodeTimeout,
    FaceLivenessActionCodeTimeout
}
