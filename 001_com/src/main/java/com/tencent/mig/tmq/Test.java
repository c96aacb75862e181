/*
 * Runs hand-driven scenarios against TMQ. Each scenario registers a DefaultExpectMsg that pairs
 * message ids with expected counts. It then starts a consumer thread that blocks on TMQ and prints
 * what it fetches, and a producer thread that reports id and payload pairs. The scenarios vary the
 * timing, count and content of the reports against the registered counts. Every call goes through
 * TMQ's static methods, so all scenarios share its state, and main runs only testcase7, which adds
 * a third thread that reads the console.
 */
package com.tencent.mig.tmq;

import com.tencent.mig.tmq.defaulttmq.DefaultExpectMsg;

import java.io.IOException;

public class Test {
	public static void main(String[] args) throws Exception {
		// Only this scenario runs; the others run only if this call is changed.
		testcase7();
	}
	
	/**
	 * Reports match the registered counts exactly: one A, one B and two C, with a 1000 ms sleep
	 * between reports, so the consumer's four getMsg calls line up with the four reports.
	 */
	public static void testcase1(){
		//此对象由待测单元的设计人员自己创建。然后由设计人员裁剪后传递给测试人员
		//希望获得A，B，C 3种消息，获得这几种消息就是他们的测试目标
		TMQ.registerMsg(new DefaultExpectMsg(new String[]{"A","B","C"},new int[]{1,1,2}));
		
		Thread instrument =new Thread(){
			@Override
			public void run() {
				TMQ.await(12);
				System.out.println(TMQ.getMsg("A"));
				System.out.println(TMQ.getMsg("B"));
				System.out.println(TMQ.getMsg("C"));
				System.out.println(TMQ.getMsg("C"));
			}
		};
		instrument.start();
		
		Thread ui = new Thread(){
			@Override
			public void run() {
				try {
					TMQ.report("A", "hello A");
					sleep(1000);
					TMQ.report("B", "hello B");
					sleep(1000);
					TMQ.report("C", "hello C");
					sleep(1000);
					TMQ.report("C", "hello C");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		};
		ui.start();

	}
	
	
	
	/**
	 * Same as testcase1, except C is reported once against an expected count of 2 while the
	 * consumer still fetches C twice.
	 */
	public static void testcase2(){
		//此对象由待测单元的设计人员自己创建。然后由设计人员裁剪后传递给测试人员
		//希望获得A，B，C 3种消息，获得这几种消息就是他们的测试目标
		TMQ.registerMsg(new DefaultExpectMsg(new String[]{"A","B","C"},new int[]{1,1,2}));
		
		Thread instrument =new Thread(){
			@Override
			public void run() {
				TMQ.await(12);
				System.out.println(TMQ.getMsg("A"));
				System.out.println(TMQ.getMsg("B"));
				System.out.println(TMQ.getMsg("C"));
				System.out.println(TMQ.getMsg("C"));
			}
		};
		instrument.start();
		
		Thread ui = new Thread(){
			@Override
			public void run() {
				try {
					TMQ.report("A", "hello A");
					sleep(1000);
					TMQ.report("B", "hello B");
					sleep(1000);
					TMQ.report("C", "hello C");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		};
		ui.start();

	}
	
	
	
	/**
	 * C is again reported once against 2 expected, and the B report carries the text "hello C"
	 * while its id stays B.
	 */
	public static void testcase3(){
		//此对象由待测单元的设计人员自己创建。然后由设计人员裁剪后传递给测试人员
		//希望获得A，B，C 3种消息，获得这几种消息就是他们的测试目标
		TMQ.registerMsg(new DefaultExpectMsg(new String[]{"A","B","C"},new int[]{1,1,2}));
		
		Thread instrument =new Thread(){
			@Override
			public void run() {
				TMQ.await(12);
				System.out.println(TMQ.getMsg("A"));
				System.out.println(TMQ.getMsg("B"));
				System.out.println(TMQ.getMsg("C"));
				System.out.println(TMQ.getMsg("C"));
			}
		};
		instrument.start();
		
		Thread ui = new Thread(){
			@Override
			public void run() {
				try {
					TMQ.report("A", "hello A");
					sleep(1000);
					TMQ.report("B", "hello C");//故意做成B
					sleep(1000);
					TMQ.report("C", "hello C");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		};
		ui.start();

	}
	
	
	
	public static void testcase4(){
		//此对象由待测单元的设计人员自己创建。然后由设计人员裁剪后传递给测试人员
		//希望获得A，B，C 3种消息，获得这几种消息就是他们的测试目标
		TMQ.registerMsg(new DefaultExpectMsg(new String[]{"A","B","C"},new int[]{1,1,2}));
		
		Thread instrument =new Thread(){
			@Override
			public void run() {
				// The await argument here is 2, while the producer spreads its reports over three
				// 2000 ms sleeps; the inline comment below marks the last C as the timeout case.
				TMQ.await(2);
				System.out.println(TMQ.getMsg("A"));
				System.out.println(TMQ.getMsg("B"));
				System.out.println(TMQ.getMsg("C"));
				System.out.println(TMQ.getMsg("C"));
			}
		};
		instrument.start();
		
		Thread ui = new Thread(){
			@Override
			public void run() {
				try {
					TMQ.report("A", "hello A");
					sleep(2000);
					TMQ.report("B", "hello B");
					sleep(2000);
					TMQ.report("C", "hello C");
					sleep(2000);//让线程晚一点再发消息，用于测试超时
					TMQ.report("C", "hello C");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		};
		ui.start();

	}
	
	
	/**
	 * There are no sleeps between reports, and the two threads start in no fixed order, so all
	 * four reports can arrive before the consumer reaches await.
	 */
	public static void testcase5(){
		//此对象由待测单元的设计人员自己创建。然后由设计人员裁剪后传递给测试人员
		//希望获得A，B，C 3种消息，获得这几种消息就是他们的测试目标
		TMQ.registerMsg(new DefaultExpectMsg(new String[]{"A","B","C"},new int[]{1,1,2}));
		
		Thread instrument =new Thread(){
			@Override
			public void run() {
				TMQ.await(10);
				System.out.println(TMQ.getMsg("A"));
				System.out.println(TMQ.getMsg("B"));
				System.out.println(TMQ.getMsg("C"));
				System.out.println(TMQ.getMsg("C"));
			}
		};
		instrument.start();
		
		Thread ui = new Thread(){
			@Override
			public void run() {
				try {
					TMQ.report("A", "hello A");
					TMQ.report("B", "hello B");
					TMQ.report("C", "hello C");
					TMQ.report("C", "hello C");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		};
		ui.start();

	}
	
	
	/**
	 * Each id is reported more often than registered: A and B twice against 1, and C three times
	 * against 2; the consumer fetches each id as many times as it was sent.
	 */
	public static void testcase6(){
		//此对象由待测单元的设计人员自己创建。然后由设计人员裁剪后传递给测试人员
		//希望获得A，B，C 3种消息，获得这几种消息就是他们的测试目标
		TMQ.registerMsg(new DefaultExpectMsg(new String[]{"A","B","C"},new int[]{1,1,2}));
		
		Thread instrument =new Thread(){
			@Override
			public void run() {
				TMQ.await(5);
				System.out.println(TMQ.getMsg("A"));
				System.out.println(TMQ.getMsg("A"));
				System.out.println(TMQ.getMsg("B"));
				System.out.println(TMQ.getMsg("B"));
				System.out.println(TMQ.getMsg("C"));
				System.out.println(TMQ.getMsg("C"));
				System.out.println(TMQ.getMsg("C"));
			}
		};
		instrument.start();
		
		Thread ui = new Thread(){
			@Override
			public void run() {
				try {
					TMQ.report("A", "hello A1");
					TMQ.report("A", "hello A2");
					TMQ.report("B", "hello B1");
					TMQ.report("B", "hello B2");
					TMQ.report("C", "hello C1");
					TMQ.report("C", "hello C2");
					TMQ.report("C", "hello C3");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		};
		ui.start();

	}
	
	
	
	/**
	 * The consumer fetches A twice and C twice, though A and C are each reported once, with 3000
	 * ms gaps between reports.
	 */
	public static void testcase() {

		//此对象由待测单元的设计人员自己创建。然后由设计人员裁剪后传递给测试人员
		//希望获得A，B，C 3种消息，获得这几种消息就是他们的测试目标
		TMQ.registerMsg(new DefaultExpectMsg(new String[]{"A","B","C"},new int[]{1,1,2}));
		
		Thread instrument =new Thread(){
			@Override
			public void run() {
				TMQ.await(30);
				System.out.println(TMQ.getMsg("A"));
				System.out.println(TMQ.getMsg("A"));
				System.out.println(TMQ.getMsg("B"));
				System.out.println(TMQ.getMsg("C"));
				System.out.println(TMQ.getMsg("C"));
			}
		};
		instrument.start();
		
		Thread ui = new Thread(){
			@Override
			public void run() {
				try {
					TMQ.report("A", "hello A");
					sleep(3000);
					TMQ.report("B", "hello B");
					sleep(3000);
					TMQ.report("C", "hello C");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		};
		ui.start();
	}
	
	
	
	/**
	 * 测试用于持续接收TTS输送的消息的函数
	 */
	public static void testcase7() {

		//此对象由待测单元的设计人员自己创建。然后由设计人员裁剪后传递给测试人员
		//希望获得TTS，ROUTEFINISH 2种消息，获得这2种消息就是他们的测试目标
		TMQ.registerMsg(new DefaultExpectMsg(new String[]{"TTS","ROUTEFINISH"},new int[]{Integer.MAX_VALUE,1}));
		
		/**
		 * 仪器线程，它其实是通过阻塞主动获取数据，其实从原理来说是和观察者模式一样的
		 * 这里做他的目的是模拟可能了解数据怎么来的第三方
		 */
		Thread instrument =new Thread(){
			@Override
			public void run() {
				// Blocks on ROUTEFINISH first, with 300 as the timeout argument, then drains TTS
				// by calling getMsg and printing each payload until a call returns null.
				TMQ.waitOneMsg(300,"ROUTEFINISH");
				String msg = (String) TMQ.getMsg("TTS");
				while(msg!=null){
					System.out.println("result:"+msg);
					msg = (String) TMQ.getMsg("TTS");
				}
			}
		};
		instrument.start();
		
	
		/**
		 * TTS模拟线程，启动后就开始不断发送TTS消息
		 * 这个程序其实就是模拟listener的各个回调函数对外进行通知
		 * 当前程序不需要关心通知了啥或者通知的时机
		 * 这里每0.5秒发送一次
		 * 理解这一点很重要，因为后续TMQ的使用方式和这个例子中开发者的一样。
		 */
		Thread ui = new Thread(){
			@Override
			public void run() {
				try {
					int i = 0;
					// The loop has no exit condition, so only an exception ends it and this
					// non-daemon thread keeps the JVM running. Payloads run TTS:0, TTS:1 and so
					// on, one per 500 ms sleep.
					while(true){
						sleep(500);
						TMQ.report("TTS", "TTS:"+i++);
						
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		};
		ui.start();
		
		/**
		 * 如果检测到用户按下了回车键则模拟路线末尾消息
		 * 注意这里的握手问题
		 * 第一个线程需要在第二个线程的ROUTEFINISH通知之前返回，否则可能和第二个线程的接收竞争导致数据脏数据
		 */
		Thread human = new Thread(){
			@Override
			public void run() {
				// Stays 0 if the read throws, and read returns -1 at end of input; neither value
				// matches the check below, so no ROUTEFINISH is reported in those cases.
				int i = 0;
				try {
					// Only the first byte typed is checked. If it is not CR or LF, the thread ends
					// without reporting, and the consumer's wait on ROUTEFINISH gets nothing from
					// this thread.
					i = System.in.read();//阻塞
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 回车键可能读到'\r'或'\n'
				if(i==13 || i==10) {
					TMQ.report("ROUTEFINISH", "finish");
				}
			}
		};
		// main returns right after starting the three threads, and nothing joins them.
		human.start();
	}

}
