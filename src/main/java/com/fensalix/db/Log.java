/*
 * Routes the database's log messages to a replaceable provider; by default they go to
 * java.util.logging under the logger "com.fensalix.db", with debug mapped to fine and error to
 * severe.
 */
package com.fensalix.db;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

	public interface IProvider {

		void warning(String msg);

		void info(String msg);

		void error(String msg, Throwable ex);

		void debug(String msg);
	}

	/**
	 * Volatile, so a provider set on one thread is used by calls on all others.
	 */
	private static volatile IProvider provider = new IProvider() {
		private final Logger logger = Logger.getLogger("com.fensalix.db");

		public void warning(String msg) {
			logger.warning(msg);
		}

		public void info(String msg) {
			logger.info(msg);
		}

		public void error(String msg, Throwable ex) {
			logger.log(Level.SEVERE, msg, ex);
		}

		public void debug(String msg) {
			logger.fine(msg);
		}
	};

	public static void setProvider(IProvider p) {
		provider = p;
	}

	public static void debug(String msg) {
		provider.debug(msg);
	}

	public static void info(String msg) {
		provider.info(msg);
	}

	public static void warning(String msg) {
		provider.warning(msg);
	}

	public static void error(String msg, Throwable ex) {
		provider.error(msg, ex);
	}
}
