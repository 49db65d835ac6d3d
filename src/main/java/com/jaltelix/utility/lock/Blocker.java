/*
 * One-shot gate: release sets a flag under the lock and wakes every waiter, and take returns only
 * once that flag is set. Nothing ever resets the flag.
 */
package com.jaltelix.utility.lock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Blocker 클래스 
 */
public class Blocker {


	/** Reentrant Lock */
	private ReentrantLock lock = new ReentrantLock();
	
	/** lock condition */
	private Condition condition = lock.newCondition();
	
	/** release flag */
	private boolean isReleased = false;
	
	
	/** release */
	public void release(){
		try{
			lock.lock();
			isReleased = true;
			condition.signalAll();
		}finally{
			lock.unlock();
		}
	}
	
	/** take */
	public void take(){
		while(isReleased == false){
			try{
				lock.lock();
				if(isReleased == false){
					// The wait is capped at 10000 ms, so the loop re-tests the flag even without a
					// signal. An interrupt is printed and the wait simply resumes.
					condition.await(10000, TimeUnit.MILLISECONDS);
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				lock.unlock();
			}		
		}
	}
	
}
