package com.renvitec.doctor.models.entity;

/**
 * What a workbench function does for this doctor now (/workbench/certification_status): "web"
 * with a url or "native" with a code in params (a JSON object), and the right icon type
 * (openService) of the service lists it opens.
 */
public class CertificationState {
    public String type;
    /**
     * A JSON object held as a string; parse it according to type.
     */
    public String params;
    public int openService;
}
