package com.renvitec.doctor.models.entity;

/**
 * The parameters of a video call (/dprs/video_call/doctor/param).
 */
public class OpenVideoCallInfo {
}
