package com.pritania.util;

public class DesensitizationUtils {

    /**
     * Masks all but the first two and the last two characters: 12345678 shows as 12****78. Four
     * characters or fewer are masked after the first.
     */
    public static String getShowName(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        if (name.length() <= 4) {
            return name.charAt(0) + "***";
        }
        return name.substring(0, 2) + "****" + name.substring(name.length() - 2);
    }
}
