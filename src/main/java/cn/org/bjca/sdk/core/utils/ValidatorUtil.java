package cn.org.bjca.sdk.core.utils;

import java.util.regex.Pattern;

public final class ValidatorUtil {
    /**
     * Anchored pattern: 1, then a digit from 3 to 9, then nine more digits. Spaces or a +86 prefix
     * fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
