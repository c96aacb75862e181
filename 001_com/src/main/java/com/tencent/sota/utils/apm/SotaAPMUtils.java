package com.tencent.sota.utils.apm;

public class SotaAPMUtils {
}
