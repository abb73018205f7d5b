package com.zalderio.basebusiness.util;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /**
     * True for a null or an empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
