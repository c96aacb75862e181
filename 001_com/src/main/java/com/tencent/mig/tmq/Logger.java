package com.tencent.mig.tmq;

/**
 * 
 * 记录器
 * 
 *
 */
public interface Logger{
	
	/**
	 * 等待所有消息到位
	 * @return 如果位置到位返回false
	 */
	public boolean await(long timeout);
	
	/**
	 * 注册期望的消息
	 * 因为期望的消息可能有很多种，所以采用传入的方式提高可扩展性
	 */
	public void registerMsg(ExpectMsg msg);
	
	/**
	 * 上报消息
	 * @return 如果所有消息已经接收到，则返回false
	 */
	public boolean report(String id,Object msg);


	/**
	 * 获取一个已接收的消息
	 * @param id
	 * @return
	 */
	public Object getMsg(String id);

	/**
	 * 阻塞等待特定消息id的所有消息
	 * @param timeout
	 */
	boolean waitOneMsg(long timeout, String id);
	
	/**
	 * 清空记录器
	 */
	public void clear();
	
}
