package com.renvitec.doctor.models.entity.oauth;

/**
 * TODO
 */
public class OauthClient {
}
