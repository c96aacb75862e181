package com.tencent.taes.framework.interfaces;

public interface ICompLoader {
}
