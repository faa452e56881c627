package com.renvitec.doctor.third.share;

/**
 * Declaration order is not code order: SEND_SMS (5) sits before COPY_LINK (3), so ordinal() and
 * values() order differ from getCode(); compare by code, never by ordinal.
 */
public enum WemaySharePlatform {

    /**
     * 我的患者（单个患者），标识为 0
     */
    MY_PATIENT_SINGLE(0, "我的患者", true),
    /**
     * 我的患者：标识为 1，用于选择患者后回调结果
     */
    SELECT_PATIENT_FOR_RESULT(1, "我的患者", true),
    /**
     * 扫一扫; 标识为 2：生成二维码；
     */
    QR_CODE(2, "当面扫码", false),
    
    /**
     * 短信 标识为 5
     */
    SEND_SMS(5, "发送短信", true),
    /**
     * 复制 标识为 3
     */
    COPY_LINK(3, "复制链接", false),
    /**
     * 生成图片 标识为 4
     */
    PRODUCT_IMG(4, "生成图片", false),
    /**
     * 保存图片 标识为 6
     */
    SAVE_IMG(6, "保存图片", true),
    /**
     * 生成海报 标识为 7
     */
    MAKE_POSTER(7, "生成海报", true),
    /**
     * 保存网页图片 标识为 8
     */
    SAVE_WEB_IMG(8, "保存图片", true);
    
    private final String platName;
    /**
     * Always overwritten by the constructor, so the false default never takes effect.
     */
    private boolean isShowAsPlat = false;
    /**
     * 代表平台的唯一标识：
     * 0、1 我的患者 2 当面扫码 3 复制链接 4 生成图片 5 短信 6 保存图片 7 生成海报 8 保存网页图片
     */
    private int code;
    
    /**
     * The name argument is stored as platName; two constants may share it, e.g. SAVE_IMG and
     * SAVE_WEB_IMG are both "保存图片".
     */
    WemaySharePlatform(int code, String name, boolean isShowAsPlat) {
        this.platName = name;
        this.isShowAsPlat = isShowAsPlat;
        this.code = code;
    }
    
    /**
     * 代表平台的唯一标识，见 {@link #code}
     */
    public int getCode() {
        return code;
    }
    
    public String getPlatName() {
        return platName;
    }
    
    public boolean isShowAsPlat() {
        return isShowAsPlat;
    }
    
}
