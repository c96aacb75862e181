package com.tencent.pangu.mapbase;

/**
 * Name of a currency in the languages the app supports.
 */
public class MultiLangCurrency {
}
