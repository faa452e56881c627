/*
 * Holds one result JSON string in a nested holder whose setter supports chaining.
 */
package com.renvitec.doctor.face.event;

/**
 *  result_json json的wrapper
 */

public class ResultWrapper {
    public static class ResultJsonHolder {
        private String resultJson;

        public String getResultJson() {
            return resultJson;
        }

        /**
         * Returns this, so new ResultJsonHolder().setResultJson(s) yields the holder itself.
         */
        public ResultJsonHolder setResultJson(String resultJson) {
            this.resultJson = resultJson;
            return this;
        }
    }
}
