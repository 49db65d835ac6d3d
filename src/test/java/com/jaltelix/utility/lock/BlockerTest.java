/*
 * A thread blocked in take must still be waiting after 500 ms and must finish after release. A
 * later take on the main thread must then return within the 30-second timeout.
 */
package com.jaltelix.utility.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BlockerTest {

	@Test(timeout = 30000)
	public void takeWaitsForReleaseThenReturnsAtOnce() throws Exception {
		final Blocker blocker = new Blocker();
		Thread taker = new Thread(new Runnable() {
			public void run() {
				blocker.take();
			}
		});
		taker.start();
		taker.join(500);
		assertTrue(taker.isAlive());

		blocker.release();
		taker.join(15000);
		assertFalse(taker.isAlive());

		blocker.take();
	}
}
