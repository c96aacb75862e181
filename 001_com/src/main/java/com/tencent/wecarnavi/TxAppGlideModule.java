package com.tencent.wecarnavi;

import android.content.Context;

import androidx.annotation.NonNull;

import b0.f_2;
import b0.h_2;

import com.bumptech.glide.Registry;

import m0.b;

import u.c_2;
import u.d;

public class TxAppGlideModule implements b {
    @Override
    public void a(@NonNull Context context, @NonNull c_2 glide, @NonNull Registry registry) {

    }

    @Override
    public void b(@NonNull Context context, @NonNull d builder) {
        // 20 MiB for the first builder setting and 100 MiB for the second, which takes the
        // context.
        builder.c(new h_2(1024 * 1024 * 20));
        builder.b(new f_2(context, 1024 * 1024 * 100));
    }
}
