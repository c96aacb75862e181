/*
 * A Runnable that can be handed a typed value through setParam, to be stored before run() is
 * called.
 */
package com.tencent.navibiz.bean;

public interface ParamRunnable<T >extends Runnable{
    void setParam(T t);
}
