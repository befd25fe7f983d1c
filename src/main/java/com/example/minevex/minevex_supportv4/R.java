package com.example.minevex.minevex_supportv4;

public final class R {
    public static final class string {
        public static final int app_name = 2131099650;
    }
}
