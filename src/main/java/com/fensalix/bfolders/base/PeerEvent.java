package com.fensalix.bfolders.base;

import com.fensalix.db.discovery.PeerInfo;

import java.util.EventObject;

/**
 * The sync state of a peer has changed.
 */
public class PeerEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public final PeerInfo peer;

	public PeerEvent(Object source, PeerInfo peer) {
		super(source);
		this.peer = peer;
	}
}
