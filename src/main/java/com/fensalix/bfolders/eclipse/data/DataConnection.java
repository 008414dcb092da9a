/*
 * Serves the contents of a data URL from memory. connect splits the spec at its first comma into
 * header and body, decodes the body once and keeps the media type. Each getter calls connect
 * first, so the parsing runs on first use only.
 */
package com.fensalix.bfolders.eclipse.data;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

import org.apache.commons.codec.binary.Base64;

/**
 * Connection to a data url (RFC 2397): data:[type][;charset=x][;base64],data
 */
public class DataConnection extends URLConnection {

  private String contentType;
  private byte[] data;

  public DataConnection(URL url) {
    super(url);
  }

  public void connect() {
    if (connected) {
      return;
    }
    String spec = url.toString();
    int comma = spec.indexOf(',');
    // The header is what lies between "data:" and the comma, e.g. "text/html;base64".
    String header = spec.substring("data:".length(), comma);
    String body = spec.substring(comma + 1);
    if (header.endsWith(";base64")) {
      header = header.substring(0, header.length() - ";base64".length());
      data = Base64.decodeBase64(body);
    } else {
      try {
        // Plus signs are escaped first so URLDecoder keeps them instead of turning them into
        // spaces; ISO-8859-1 maps each decoded %XX back to exactly one byte.
        data = URLDecoder.decode(body.replace("+", "%2B"), "ISO-8859-1").getBytes("ISO-8859-1");
      } catch (UnsupportedEncodingException e) {
        // Every Java platform supports ISO-8859-1, so this is not reached.
        throw new AssertionError(e);
      }
    }
    int semicolon = header.indexOf(';');
    // Parameters such as ";charset=x" are cut off, leaving only the media type.
    contentType = semicolon < 0 ? header : header.substring(0, semicolon);
    if (contentType.length() == 0) {
      contentType = "text/plain";
    }
    connected = true;
  }

  public String getContentType() {
    connect();
    return contentType;
  }

  public int getContentLength() {
    connect();
    return data.length;
  }

  public InputStream getInputStream() {
    connect();
    return new ByteArrayInputStream(data);
  }
}
