/*
 * An SSLSocketFactory that wraps the default TLS context's factory and limits every socket it
 * creates to TLS 1.1 and 1.2. Each createSocket overload forwards to the delegate and passes the
 * result through enableTls; cipher-suite queries forward unchanged. ImageDownloader installs it on
 * its HTTPS connections.
 */
package com.tnkfactory.ad.pub.widget;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {

   public final SSLSocketFactory delegate;

   public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Null key managers, trust managers and random source make SSLContext fall back to the
      // platform defaults.
      sslContext.init(null,null,null);
      delegate = sslContext.getSocketFactory();
   }

   @Override public String[] getDefaultCipherSuites() {
      return delegate.getDefaultCipherSuites();
   }

   @Override public String[] getSupportedCipherSuites() {
      return delegate.getSupportedCipherSuites();
   }

   @Override public Socket createSocket(String s, int i) throws IOException {
      return enableTls( delegate.createSocket(s, i) );
   }

   @Override public Socket createSocket(String s, int i, InetAddress inetAddress, int i2) throws IOException {
      return enableTls( delegate.createSocket(s, i, inetAddress, i2) );
   }

   @Override public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
      return enableTls( delegate.createSocket(inetAddress, i) );
   }

   @Override public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
      return enableTls( delegate.createSocket(inetAddress, i, inetAddress2, i2) );
   }

   @Override public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
      return enableTls( delegate.createSocket(socket, s, i, b) );
   }

   @Override public Socket createSocket() throws IOException {
      return enableTls( delegate.createSocket() );
   }


   /**
    * Null and non-SSL sockets are returned untouched. For an SSLSocket, this list replaces
    * whatever the delegate enabled, so any other protocol, older or newer, is turned off.
    */
   public static Socket enableTls(Socket socket) {
      if ( socket != null && ( socket instanceof SSLSocket )) {
         ((SSLSocket)socket).setEnabledProtocols( new String[] {"TLSv1.1", "TLSv1.2"} );
      }
      return socket;
   }

}
