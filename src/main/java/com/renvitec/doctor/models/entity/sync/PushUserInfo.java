package com.renvitec.doctor.models.entity.sync;

/**
 * TODO
 */
public class PushUserInfo {
}
