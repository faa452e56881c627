package cn.org.bjca.sdk.core.inner.bean;

import android.text.TextUtils;
import android.util.Base64;

import cn.org.bjca.sdk.core.utils.CommUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.v3.manage.ParamLogger;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

/**
 * <b>缓存用户pin码的实体类</b>
 * <p>
 */
public class PinRememberBean implements Serializable {
    /**
     * 序列化版本号
     */
    @Expose
    private static final long serialVersionUID = -1790695686836165932L;

    /**
     * The constant DAY_ONE.
     * <p>
     * 一天
     */
    public final transient int DAY_ONE = 1;
    /**
     * The constant DAY_SEVEN.
     * <p>
     * 一周
     */
    public final transient int DAY_SEVEN = 7;
    /**
     * The constant dateFormat.
     * <p>
     * 日期格式
     */
    private final transient String dateFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * 明文pin
     */
    private String pin;
    /**
     * 保留天数
     */
    private int keepDay = DAY_ONE;
    /**
     * 保存时间
     */
    private String saveTime;
    /**
     * Base64编码后的pin
     */
    private String pinSafe;

    public PinRememberBean() {
    }

    /**
     * Gson skips transient fields, so the day constants and date format never appear in the JSON.
     */
    public String getGson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * <p>
     * 获取Pin，为空时从编码后的pin解码
     *
     * @return Pin pin
     */
    public String getPin() {
        // Falls back to decoding pinSafe only when pin is null or empty, and then caches the
        // result in pin. With pinSafe also null, Base64.decode throws.
        if (TextUtils.isEmpty(pin)) {
            // Decodes with the platform default charset.
            pin = new String(Base64.decode(getPinSafe(), Base64.DEFAULT));
        }
        return pin;
    }

    /**
     * <p>
     * 获取编码后的pin
     *
     * @return PinSafe pin safe
     */
    public String getPinSafe() {
        return pinSafe;
    }

    /**
     * <p>
     * 获取保存时间
     *
     * @return SaveTime save time
     */
    public String getSaveTime() {
        return saveTime;
    }

    /**
     * <p>
     * PIN码有效验证，过期时清除已保存的pin
     *
     * @return the boolean
     */
    public boolean pinValid() {
        boolean valid = false;
        // An empty pin is never valid, whatever the save time.
        if (!TextUtils.isEmpty(getPin())) {
            long diffHour;
            try {
                // A missing or unparsable saveTime lands in the catch and counts as invalid.
                Date saveDate = CommUtils.getDate(dateFormat, getSaveTime());
                Date nowDate = new Date();
                long diff = nowDate.getTime() - saveDate.getTime();
                // Integer division truncates to whole hours: 25 h 59 min gives 25.
                diffHour = diff / 1000 / 60 / 60;
            } catch (Exception e) {
                Logs.e("pinValid", e);
                return false;
            }
            // Valid only within [0, keepDay*24) hours. With keepDay 7 that is 0–167 h, so 168 h
            // fails. A save time in the future gives a negative value and is also invalid.
            if (diffHour < keepDay * 24 && diffHour >= 0) {
                valid = true;
            } else {
                ParamLogger.d("savePin");
                ParamLogger.d("savePinSafe");
            }
        }
        return valid;
    }

    /**
     * <p>
     * 保存时间
     */
    public void saveTime() {
        // Stamps the current system time in dateFormat, which pinValid later parses.
        setSaveTime(CommUtils.getSysTime(dateFormat));
    }

    /**
     * <p>
     * 设置天数
     *
     * @param keepDay keep day
     */
    public void setKeepDay(int keepDay) {
        // No range check; zero or a negative value makes every pin invalid.
        this.keepDay = keepDay;
    }

    /**
     * <p>
     * 设置pin
     *
     * @param pin pin
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * <p>
     * 设置编码后的pin
     *
     * @param pinSafe pin safe
     */
    public void setPinSafe(String pinSafe) {
        this.pinSafe = pinSafe;
    }

    /**
     * <p>
     * 设置保存时间
     *
     * @param saveTime save time
     */
    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }
}
