/*
 * A startable, stoppable service with typed parameters and listeners; start may report
 * BindException.
 */
package com.fensalix.db;

import java.net.BindException;

public interface IService<P> {

	void start() throws BindException;

	void stop();

	boolean isStarted();

	void setParams(P params);

	P getParams();

	void addServiceListener(ServiceListener listener);

	void removeServiceListener(ServiceListener listener);
}
