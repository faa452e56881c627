package com.renvitec.doctor.models.entity;

/**
 * The signed login of a video room (/api/saas/media/rooms/get_login_info).
 */
public class VideoSignInfo {
}
