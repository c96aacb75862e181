package com.tencent.mig.tmq;

/**
 * 
 * 消息过滤器，过滤期望的消息，丢弃非预期消息
 *
 */
public interface MsgFilter {

	/**
	 * 判断消息是否符合预期
	 * @return 如果符合预期则返回true
	 */
	boolean accept(String msg);

	/**
	 * @param msg
	 * @throws 如果消息unexpected，则抛出异常
	 */
	void validate(String msg);

	/**
	 * 判断是否还有指定类型的消息
	 * @param timeout
	 * @return
	 */
	boolean hasMoreMsg(long timeout);

	
	/**
	 * 阻塞等待，直到有一个指定id的消息
	 * @param timeout
	 * @return
	 */
	boolean hasOneMsg(long timeout, String id);
}
