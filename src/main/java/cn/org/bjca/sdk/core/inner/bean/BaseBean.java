/*
 * Serializable base class that gives subclasses JSON output through Gson.
 */
package cn.org.bjca.sdk.core.inner.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * <b>基础bean，可转为JSON</b>
 * <p>
 */
public class BaseBean implements Serializable {

    public String toJson() {
        Gson gson = new Gson();
        // Gson reads the runtime class, so subclass fields are included.
        return gson.toJson(this);
    }
}
