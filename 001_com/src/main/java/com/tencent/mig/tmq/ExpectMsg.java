package com.tencent.mig.tmq;

/**
 * 
 * 期望接收到的消息管理器
 * 该对象只负责保存期望接收到的消息，不负责实际管理
 *
 */
public abstract class ExpectMsg{
	


}
