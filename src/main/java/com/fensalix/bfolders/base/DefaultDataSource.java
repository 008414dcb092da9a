package com.fensalix.bfolders.base;

/**
 * Wraps a DefaultSource in a BaseDataSource.
 */
public class DefaultDataSource extends BaseDataSource {
	public DefaultDataSource() {
		super(new DefaultSource());
	}
}
