package com.tencent.tai.pal.service;

public abstract class BaseAdapter {
}
