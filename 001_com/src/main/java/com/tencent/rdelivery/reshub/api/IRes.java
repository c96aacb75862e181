package com.tencent.rdelivery.reshub.api;

public interface IRes {
}
