package com.tencent.sota.bean;

/**
 * How the server asks the update to be shown: its title and release notes.
 */
public class SotaDisplayStyleBean {
    public String title;
    public String releaseNote;

    public static SotaDisplayStyleBean createEmptyBean() {
        return new SotaDisplayStyleBean();
    }
}
