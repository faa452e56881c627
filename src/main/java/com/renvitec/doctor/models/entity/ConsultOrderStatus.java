package com.renvitec.doctor.models.entity;

/**
 * A speed-consult order's state; its illness description carries the patient's videos (cover
 * image and video url).
 */
public class ConsultOrderStatus {

    public static class IllnessDesc {

        /**
         * One video: imgUrl is its cover image, videoUrl the video itself.
         */
        public static class IllnessVideo {
            public String imgUrl;
            public String videoUrl;
        }
    }
}
