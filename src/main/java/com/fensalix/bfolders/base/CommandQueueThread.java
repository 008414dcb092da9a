/*
 * Daemon worker that runs sync-service commands one at a time on its own thread. The queue methods
 * fill a shared queue under its monitor and notify the worker. The start, stop and set-params
 * requests first clear anything still queued, while probe only appends. run takes one command per
 * loop, waiting while the queue is empty, and executes it outside the lock so callers can keep
 * queueing. Any throwable from a command is reported through the controller's context, and the
 * loop then carries on.
 */
package com.fensalix.bfolders.base;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Log;
import com.fensalix.db.SyncServerParams;
import com.fensalix.db.discovery.DiscoveryServiceParameters;

import java.net.BindException;
import java.util.LinkedList;
import java.util.Queue;

public class CommandQueueThread extends Thread {

	final SyncController controller;

	/**
	 * Shared between calling threads and the worker; every access synchronizes on it, and it is
	 * also the wait/notify monitor.
	 */
	private Queue commandQueue = new LinkedList();
	private static final int WAIT_TIMEOUT_MS = 2000;
	
	public CommandQueueThread(SyncController controller) {
		this.controller = controller;
		setName("Service Command Thread");
		setDaemon(true);
	}
	
	/**
	 * Set-params runs before start so the services start with current settings; pending commands,
	 * including a queued stop, are dropped.
	 */
	public void queueStart() {
		synchronized (commandQueue) {
			commandQueue.clear();
			commandQueue.add(ServiceCommand.SET_PARAMS);
			commandQueue.add(ServiceCommand.START);
			commandQueue.notify();
			Log.info("Start Services Cmd Queued");
		}
	}
	
	/**
	 * Not cleared, so a probe waits behind any commands already queued.
	 */
	public void queueProbe() {
		synchronized (commandQueue) {
			commandQueue.add(ServiceCommand.PROBE);
			commandQueue.notify();
		}
	}

	/**
	 * If queueStart or queueSetParams is called during the two-second pause, its notify wakes the
	 * worker and its clear removes the queued STOP, so the stop never happens. A queueProbe also
	 * wakes the worker but leaves STOP queued.
	 */
	public void queueStop() {
		synchronized (commandQueue) {
			commandQueue.clear();
			commandQueue.add(ServiceCommand.DELAY_STOP);
			commandQueue.add(ServiceCommand.STOP);
			commandQueue.notify();
			Log.info("Stop Services Cmd Queued");
		}
	}
	
	public void queueSetParams() { 
		synchronized (commandQueue) {
			commandQueue.clear();
			commandQueue.add(ServiceCommand.SET_PARAMS);
			commandQueue.notify();
			Log.info("Set Servic Params Cmd Queued");
		}
	}

	@Override
	public void run() {
		// The loop never exits; as a daemon thread it does not keep the JVM running.
		for (;;) {
			try {
				ServiceCommand command = null;
				synchronized (commandQueue) {
					command = (ServiceCommand)commandQueue.poll();
					if (command == null) {
						// wait releases the monitor; after waking, the loop polls again, which
						// also covers spurious wakeups.
						commandQueue.wait();
						continue;
					}
				}
				executeCommand(command);
			} catch (Throwable e) {
				// Catching Throwable keeps the worker alive after a failing command, such as an
				// ItemException from START.
				controller.context.reportError(e);
			}
		}
	}		
	
	private void executeCommand(ServiceCommand command) {
		// A bind failure in START becomes an ItemException with a localized message; if the sync
		// server fails, discovery is not started.
		switch (command) {
		case START:
			try {
				BaseController.getDatabase().getSyncServer().start();
			} catch (BindException e) {
				throw new ItemException(CMsg.getMessage("baseSyncController.cannotBindSincService"));
			}
			try {
				controller.discoveryService.start();
			} catch (BindException e) {
				throw new ItemException(CMsg.getMessage("baseSyncController.cannotBindDiscoveryService"));
			}
			break;
		case STOP:
			// Discovery is stopped before the sync server, the reverse of the start order.
			controller.discoveryService.stop();
			BaseController.getDatabase().getSyncServer().stop();
			break;
		case DELAY_STOP:
			// Waits up to WAIT_TIMEOUT_MS on the queue's monitor, and a notify from any queue
			// method ends the wait early. Interrupts are swallowed.
			synchronized (commandQueue) {
				try {
					commandQueue.wait(WAIT_TIMEOUT_MS);
				} catch (InterruptedException e) {
				}
			}
			break;
		case SET_PARAMS:
		{
			// Both parameter sets are rebuilt from the current settings each time this command
			// runs.
			DiscoveryServiceParameters params = controller.createDiscoveryParams();
			controller.discoveryService.setParams(params);
			SyncServerParams paramss = controller.createSyncServerParams();
			BaseController.getDatabase().getSyncServer().setParams(paramss);
			break;
		}
		case PROBE:
			SyncController.runProbe(controller);
			break;
		default:
			break;
		}
	}

}
