/*
 * Runs UDP discovery between copies of the program at this machine's configured address. start
 * binds the first free port of the range and starts a daemon thread that answers each valid query
 * with an announce built from the current params. probe sends a query to every other port of the
 * range from a temporary socket and gathers the announces that arrive before the deadline.
 */
package com.fensalix.db.discovery;

import com.fensalix.db.IService;
import com.fensalix.db.Log;
import com.fensalix.db.ServiceListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

// Finds the other copies of the program. Each running copy answers on the
// first free UDP port of a range at an address of this machine (properties
// com.fensalix.db.host, com.fensalix.db.discovery.port and .ports); a probe
// asks every port of the range.
public class NetworkDiscoveryService implements IService<DiscoveryServiceParameters>, Runnable {

	/**
	 * A query is MAGIC then QUERY, five bytes. An announce is MAGIC and ANNOUNCE, then the UTF
	 * instance ID, name and platform, then the int interop version and port.
	 */
	private static final int MAGIC = 0x42464453;
	private static final int QUERY = 1;
	private static final int ANNOUNCE = 2;
	private static final int PROBE_TIMEOUT_MS = 500;

	private final String host = System.getProperty("com.fensalix.db.host", "127.0.0.1");
	private final int firstPort = Integer.getInteger("com.fensalix.db.discovery.port", 7920).intValue();
	private final int ports = Integer.getInteger("com.fensalix.db.discovery.ports", 10).intValue();
	/**
	 * Random for each instance; probe drops announces carrying it, so a copy never lists itself.
	 */
	private final String instanceId = UUID.randomUUID().toString();
	private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
	private volatile DiscoveryServiceParameters params;
	private volatile DatagramSocket socket;

	public void start() throws BindException {
		synchronized (this) {
			if (socket != null) {
				return;
			}
			// With the defaults, ports 7920 to 7929 are tried in order; if another copy holds
			// 7920, this one binds 7921. The loop stops at the first successful bind.
			for (int port = firstPort; port < firstPort + ports && socket == null; port++) {
				try {
					socket = new DatagramSocket(new InetSocketAddress(host, port));
				} catch (SocketException e) {
					// taken by another copy
				}
			}
			if (socket == null) {
				throw new BindException("No free discovery port at " + host + " " + firstPort + "-" + (firstPort + ports - 1));
			}
			Thread t = new Thread(this, "Discovery responder");
			t.setDaemon(true);
			t.start();
		}
		// Listeners run outside the lock; an already started service returns above without an
		// event.
		fire();
	}

	public void stop() {
		synchronized (this) {
			if (socket == null) {
				return;
			}
			socket.close();
			socket = null;
		}
		fire();
	}

	public boolean isStarted() {
		return socket != null;
	}

	public void setParams(DiscoveryServiceParameters params) {
		this.params = params;
	}

	public DiscoveryServiceParameters getParams() {
		return params;
	}

	public void addServiceListener(ServiceListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeServiceListener(ServiceListener listener) {
		listeners.remove(listener);
	}

	private void fire() {
		EventObject event = new EventObject(this);
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((ServiceListener) it.next()).onStateChanged(event);
		}
	}

	// Answers queries with what the params advertise.
	public void run() {
		DatagramSocket s = socket;
		// Queries are five bytes and 512 leaves room; a longer datagram is cut to the buffer.
		byte[] buffer = new byte[512];
		while (s != null && !s.isClosed()) {
			try {
				DatagramPacket query = new DatagramPacket(buffer, buffer.length);
				s.receive(query);
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(query.getData(), 0, query.getLength()));
				DiscoveryServiceParameters p = params;
				// A packet with the wrong magic or type, or one that arrives before any params are
				// set, is dropped without an answer. A packet too short to read throws
				// EOFException and is logged below.
				if (in.readInt() != MAGIC || in.readByte() != QUERY || p == null) {
					continue;
				}
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeInt(MAGIC);
				out.writeByte(ANNOUNCE);
				out.writeUTF(instanceId);
				// String.valueOf turns a null field into "null", which writeUTF accepts where null
				// would throw.
				out.writeUTF(String.valueOf(p.advertiseServiceName));
				out.writeUTF(String.valueOf(p.advertisePlatform));
				out.writeInt(p.advertiseInteropVersion);
				out.writeInt(p.advertiseServicePort);
				out.flush();
				s.send(new DatagramPacket(bytes.toByteArray(), bytes.size(), query.getSocketAddress()));
			} catch (IOException e) {
				// A closed socket is the normal way out of the loop and isn't logged.
				if (!s.isClosed()) {
					Log.debug("Discovery: " + e);
				}
			}
		}
	}

	// The peers that answer within PROBE_TIMEOUT_MS; null when not started.
	public ProbeResult probe() {
		// Requires the responder to be running, since its port is the one left out of the sweep.
		DatagramSocket own = socket;
		if (own == null) {
			return null;
		}
		ProbeResult result = new ProbeResult();
		List<Inet4Address> addresses = new ArrayList<Inet4Address>();
		DatagramSocket s = null;
		try {
			InetAddress address = InetAddress.getByName(host);
			// Only an IPv4 host counts as a connected address; otherwise NetworkInfo reports no
			// connectivity.
			if (address instanceof Inet4Address) {
				addresses.add((Inet4Address) address);
			}
			// Port 0 gives a temporary port, so answers come here and not to the responder socket.
			s = new DatagramSocket(new InetSocketAddress(address, 0));
			byte[] query = ByteBuffer.allocate(5).putInt(MAGIC).put((byte) QUERY).array();
			for (int port = firstPort; port < firstPort + ports; port++) {
				if (port != own.getLocalPort()) {
					s.send(new DatagramPacket(query, query.length, address, port));
				}
			}
			long end = System.currentTimeMillis() + PROBE_TIMEOUT_MS;
			byte[] buffer = new byte[512];
			// Each receive waits only for what is left of the overall deadline. The loop condition
			// keeps that above zero, since a timeout of 0 would wait forever. For example, an
			// answer after 120 ms leaves 380 ms for the next.
			for (long left = PROBE_TIMEOUT_MS; left > 0; left = end - System.currentTimeMillis()) {
				DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
				s.setSoTimeout((int) left);
				try {
					s.receive(answer);
				} catch (SocketTimeoutException e) {
					break;
				}
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(answer.getData(), 0, answer.getLength()));
				// Foreign or malformed datagrams are skipped, and so are answers from this
				// instance.
				if (in.readInt() != MAGIC || in.readByte() != ANNOUNCE || instanceId.equals(in.readUTF())) {
					continue;
				}
				PeerInfo peer = new PeerInfo();
				peer.isDiscovered = true;
				peer.host = answer.getAddress().getHostAddress();
				peer.name = in.readUTF();
				// sku carries the announced platform.
				peer.sku = in.readUTF();
				peer.interopVersion = in.readInt();
				peer.port = in.readInt();
				// Answers equal by PeerInfo.equals (host, port, name and file-system flag) are
				// kept once.
				if (!result.peers.contains(peer)) {
					result.peers.add(peer);
				}
			}
		} catch (IOException e) {
			// An I/O error ends the probe early, but the peers gathered so far are still returned.
			Log.debug("Discovery probe: " + e);
		} finally {
			if (s != null) {
				s.close();
			}
		}
		// isStarted is read again here, so a stop during the probe shows as no discovery.
		result.networkInfo = new NetworkInfo(addresses, isStarted());
		return result;
	}
}
