package com.tencent.evvenex;

public class EvveNexLayerStatusInfo {
}
