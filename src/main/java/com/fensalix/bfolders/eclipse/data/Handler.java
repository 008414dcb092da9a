/*
 * Plain-Java route for data URLs: adds the parent package to java.protocol.handler.pkgs so the JVM
 * resolves this Handler for the data scheme.
 */
package com.fensalix.bfolders.eclipse.data;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Data URL handler
 */
public class Handler extends URLStreamHandler {

  protected URLConnection openConnection (URL url) {
    return new DataConnection(url);
  }

  public static void registerProtocolPackage() {
    String packageName = Handler.class.getPackage().getName();
    String protocolPackage = packageName.substring(0, packageName.lastIndexOf('.'));

    String packages = System.getProperty("java.protocol.handler.pkgs", "");

    // contains is a substring test, so the package is added only once; entries are joined by a
    // bar.
    if (!packages.contains(protocolPackage)) {
      if (packages.length() > 0) {
        packages += '|';
      }

      packages += protocolPackage;
      System.setProperty("java.protocol.handler.pkgs", packages);

    }
  }
}
