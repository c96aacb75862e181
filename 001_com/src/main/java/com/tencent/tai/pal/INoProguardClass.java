package com.tencent.tai.pal;

public interface INoProguardClass {
}
