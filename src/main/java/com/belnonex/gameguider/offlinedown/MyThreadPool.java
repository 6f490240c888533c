/*
 * Runs queued tasks on five polling threads that start when the singleton is first obtained.
 * addTask appends to a shared FIFO list under that list's lock. Each Worker removes the head under
 * the same lock and runs it on its own thread, sleeping 100 ms when the list is empty. destroyPool
 * flags every worker to stop.
 */
package com.belnonex.gameguider.offlinedown;

import java.util.ArrayList;
import java.util.List;

/**
 * 线程池类
 */
public class MyThreadPool {
	private static MyThreadPool instance;
	private static int DefaultMaxThread=5;
	/**
	 * Static, so it holds every worker created by addWorker as well as the initial five.
	 */
	private static List<Worker> workers=new ArrayList<Worker>();
	private List<MyThreadTask> TaskQueen=new ArrayList<MyThreadTask>();
	public interface MyThreadTask{
		public void startTask();
	}
	
	public class Worker extends Thread{
		private boolean isRunning=true;
		public Worker(){
			// The thread starts as soon as it is constructed.
			start();
		}
		
	    @Override
	    public void run(){
	    	// Workers poll the queue; an idle worker sleeps 100 ms between polls.
	    	while(isRunning){
	    		MyThreadTask task=null;
	    		synchronized (TaskQueen) {//同步
	    			if(TaskQueen!=null&&!TaskQueen.isEmpty()){
	    				task=TaskQueen.get(0);
	    				TaskQueen.remove(0);
	    			}
	    		}
	    		if(task!=null){
	    			// The task runs outside the lock so other workers can take tasks meanwhile. An
	    			// exception escaping startTask ends this worker's thread, because run does not
	    			// catch it.
	    			task.startTask();
	    		}else{
	    			try {
	    				Thread.sleep(100);
	    			} catch (InterruptedException e) {
	    			}
	    		}
	    	}
	    }
	}
	
	private MyThreadPool(){
		for (int i = 0; i <DefaultMaxThread; i++) {
			Worker worker=new Worker();
			workers.add(worker);
		}
	}
	
	public static MyThreadPool getInstance(){
		if(instance==null){
			instance=new MyThreadPool();
		}
		return instance;
	}
	
	public synchronized void addTask(MyThreadTask task){
		synchronized (TaskQueen) {//与Worker使用同一把锁
			TaskQueen.add(task);
		}
	}
	
	public synchronized void addWorker(){
		workers.add(new Worker());
	}
	
	/**
	 * 关闭线程池，释放内存
	 */
	public void destroyPool(){
		for (int i = 0; i < workers.size(); i++) {
			// The interrupt wakes a sleeping worker at once. A worker in the middle of a task ends
			// only after that task returns.
			workers.get(i).isRunning=false;
			workers.get(i).interrupt();
		}
	}
}
