package com.tencent.taes.framework;

public class TaesConstants {
    public static class CompLoadState {
        public int code;

        public int message;
    }

    public static int CompLoadState;
}
