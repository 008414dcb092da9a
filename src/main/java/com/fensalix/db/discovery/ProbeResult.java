/*
 * What one probe returns: the peers that answered and the network state.
 */
package com.fensalix.db.discovery;

import java.util.ArrayList;
import java.util.List;

public class ProbeResult {

	// PeerInfo
	public List peers = new ArrayList();
	public NetworkInfo networkInfo;
}
