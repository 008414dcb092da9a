package com.fensalix.db.discovery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Finds database files (*.jrb) on mounted volumes, e.g. a device's memory
// card: below the folders of the property com.fensalix.db.discovery.volumes,
// by default the mount folders and the drives.
public class FileSystemDiscovery {

	/**
	 * At most three folder levels are searched. For example, /media/user/card/x.jrb is found, but
	 * a file one folder deeper is not.
	 */
	private static final int DEPTH = 3;

	private final int interopVersion;

	public FileSystemDiscovery(int interopVersion) {
		this.interopVersion = interopVersion;
	}

	// PeerInfo of every file found
	public List probe() {
		List peers = new ArrayList();
		String volumes = System.getProperty("com.fensalix.db.discovery.volumes");
		// The property lists folders split by the platform's path separator. Setting it also turns
		// off the drive scan below.
		String[] paths = volumes != null ? volumes.split(File.pathSeparator) : new String[] { "/media", "/run/media", "/Volumes" };
		for (int i = 0; i < paths.length; i++) {
			find(new File(paths[i]), DEPTH, peers);
		}
		// Drives (Windows) but the one of the user's home: a card's top folders
		File[] drives = volumes != null ? null : File.listRoots();
		String home = new File(System.getProperty("user.home")).getAbsolutePath();
		for (int i = 0; drives != null && i < drives.length; i++) {
			// "/" and the drive holding the user's home are skipped. Other drives are searched at
			// their top level and one folder below.
			if (!"/".equals(drives[i].getPath()) && !home.startsWith(drives[i].getPath())) {
				find(drives[i], 2, peers);
			}
		}
		return peers;
	}

	private void find(File dir, int depth, List peers) {
		// listFiles gives null for a missing or unreadable folder, which is then skipped.
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			// Hidden folders are skipped. At depth 1 only the folder's own files count.
			if (files[i].isDirectory() && depth > 1 && !files[i].isHidden()) {
				find(files[i], depth - 1, peers);
			} else if (files[i].isFile() && files[i].getName().endsWith(".jrb")) {
				PeerInfo peer = new PeerInfo();
				peer.isDiscovered = true;
				peer.isOnFileSystem = true;
				// For a file peer, host holds the file's path.
				peer.host = files[i].getAbsolutePath();
				// Drops ".jrb", for example "notes.jrb" becomes "notes".
				peer.name = files[i].getName().substring(0, files[i].getName().length() - 4);
				peer.interopVersion = interopVersion;
				peers.add(peer);
			}
		}
	}
}
