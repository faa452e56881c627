package com.renvitec.doctor.models.entity;

/**
 * The doctor's certification state (/certification/status): "0" uncertified, "1" in review,
 * "2" certified (kept on the user as authStatus), with the material sent for it (CertificateInfo).
 */
public class AuthenticationStatusInfo extends CertificateInfo {
}
