package com.dornenex.hetai_bleapi.api.enmu;

import com.dornenex.hetai_bleapi.api.constant.BluetoolUtil;

/**
 * Weight units a scale can be told to show, with the code the commands carry.
 */
public enum Units {

    UNIT_KG(BluetoolUtil.UNIT_KG);

    private final int code;

    Units(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
