/*
 * Returns true for a non-null string that starts with "http".
 */
package com.renvitec.ui.utils;

public class StrTool {

    public static boolean isWebPic(String s){
        return s!=null&&(s.startsWith("http")||s.startsWith("https:"));
    }
}
