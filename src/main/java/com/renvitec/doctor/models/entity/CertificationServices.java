/*
 * Holds a certification status and a service list; with no SerializedName annotations, Gson
 * matches each JSON key to its field name exactly.
 */
package com.renvitec.doctor.models.entity;

import java.util.List;

public class CertificationServices {

    public int certificationStatus;

    public List<CertificationService> myServices;

    public static class CertificationService {

        public String img;

        public int inquiryType;

        public String name;

        public int openService;

        public List<String> prices;
    }
}
