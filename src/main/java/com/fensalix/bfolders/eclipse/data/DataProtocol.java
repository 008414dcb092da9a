/*
 * Serves the data URL scheme inside OSGi. When the bundle starts, it registers itself as a URL
 * stream handler service for the data protocol, and each URL opened through it gets a new
 * DataConnection. Stopping does nothing.
 */
package com.fensalix.bfolders.eclipse.data;

import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.service.url.AbstractURLStreamHandlerService;
import org.osgi.service.url.URLConstants;
import org.osgi.service.url.URLStreamHandlerService;

/**
 * Implementation of data url protocol 
 */
public class DataProtocol extends AbstractURLStreamHandlerService implements BundleActivator {

  public DataProtocol() {
  }
  
  /* (non-Javadoc)
   * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
   */
  public void start(BundleContext context) {
    // register the data protocol with the framework
    Hashtable<String, String[]> properties = new Hashtable<String, String[]>();
    // The handler protocol property takes a String array, one entry for each scheme this service
    // handles.
    properties.put(URLConstants.URL_HANDLER_PROTOCOL, new String[] 
       {"data"});
    context.registerService(URLStreamHandlerService.class.getName(), this, properties);

  }

  /* (non-Javadoc)
   * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
   */
  public void stop(BundleContext context) {
  }

  /* (non-Javadoc)
   * @see java.net.URLStreamHandler#openConnection(java.net.URL)
   */
  public URLConnection openConnection(URL u) {
    return new DataConnection(u);
  }

}
