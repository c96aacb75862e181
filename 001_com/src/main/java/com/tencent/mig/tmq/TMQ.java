/*
 * Forwards every static call to one shared Logger, created as a DefaultLogger when the class
 * loads, so all callers in the process register and report against the same instance.
 */
package com.tencent.mig.tmq;

import com.tencent.mig.tmq.defaulttmq.DefaultLogger;

/**
 * 消息记录器的静态入口，所有调用转给同一个记录器
 */
public class TMQ {

	private static Logger logger = new DefaultLogger();

	public static void registerMsg(ExpectMsg msg) {
		logger.registerMsg(msg);
	}

	public static boolean report(String id, Object msg) {
		return logger.report(id, msg);
	}

	public static Object getMsg(String id) {
		return logger.getMsg(id);
	}

	public static boolean await(long timeout) {
		return logger.await(timeout);
	}

	public static boolean waitOneMsg(long timeout, String id) {
		return logger.waitOneMsg(timeout, id);
	}
}
