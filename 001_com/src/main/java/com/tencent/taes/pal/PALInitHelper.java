package com.tencent.taes.pal;

public class PALInitHelper {
}
