/*
 * Holds a certification status and a service list in the same shape as CertificationServices, with
 * keys read under the field names as written.
 */
package com.renvitec.doctor.models.entity;

import java.util.List;

public class DoctorServiceStatus {

    public int certificationStatus;

    public List<DoctorServiceItem> myServices;

    public static class DoctorServiceItem {

        public String img;

        public int inquiryType;

        public String name;

        public int openService;

        public List<String> prices;
    }
}
