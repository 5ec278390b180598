package com.pritania.util;

import java.util.Random;

public class CommonUtil {

    private static final Random random = new Random();

    /**
     * A random user id of eight digits.
     */
    public static String genUid() {
        return String.valueOf(10000000 + random.nextInt(90000000));
    }
}
