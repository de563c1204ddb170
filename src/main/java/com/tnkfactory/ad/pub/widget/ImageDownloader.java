/*
 * Downloads an image over HTTPS into the file cache and returns the local path, reusing a cached
 * file when one exists. The file name is the MD5 hex of the URL with scheme and host removed, so
 * the same path on different hosts shares one file. After a fresh download, clearOldCache from
 * FileCacheUtils runs. A null result means failure; an empty string means the 10-second limit was
 * reached.
 */
package com.tnkfactory.ad.pub.widget;

import android.content.Context;

import com.tnkfactory.ad.Logger;
import com.tnkfactory.framework.crypto.EncryptUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class ImageDownloader extends FileCacheUtils {

    public static String downloadToCache(Context context, String url) { // 이미지 파일 다운로드 후 경로 반환
        long startTime = System.currentTimeMillis();

        String md5 = null;
        try {
            // Example: a URL made of scheme, host and /img/a.png is hashed as "img/a.png". A URL
            // with no slash after the host is hashed whole.
            String modify = url.replace("http://", "")
                    .replace("https://", "");
            int index = modify.indexOf("/");
            if (index > 0) {
                modify = modify.substring(index + 1);
            }
            md5 = EncryptUtils.md5Hex(modify);
        } catch (Exception e) {
            Logger.e(url);
            Logger.e("error #1002 : " + e.toString());
        }
        if (md5 == null) {
            return null;
        }

        File cacheFile = getCacheFile(context, md5);
        if (cacheFile == null) {
            return null;
        }
        // An existing file is treated as complete and returned without any network access.
        if (cacheFile.exists()) {
            return cacheFile.getPath();
        }

        InputStream is = null;
        FileOutputStream os = null;

        try {
            HttpsURLConnection conn = (HttpsURLConnection)new URL(url).openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(10000);
            conn.setSSLSocketFactory(new TlsSocketFactory());

            // Any status other than 200 discards the empty cache file and returns null instead of
            // saving an error body.
            if ( conn.getResponseCode() != HttpsURLConnection.HTTP_OK ) {
                cacheFile.delete();
                return null;
            }

            is = conn.getInputStream();
            os = new FileOutputStream(cacheFile);

            byte[] bytes = new byte[4096];
            int len = 0;
            while ((len = is.read(bytes, 0, bytes.length)) != (-1)) {
               // The check measures elapsed time since the method started, including hashing and
               // connecting, on every read of up to 4096 bytes. Past 10000 ms the partial file is
               // deleted and the caller gets "" rather than null.
               if ((System.currentTimeMillis() - startTime) > 10000) {
                  throw new SocketTimeoutException("socket timeout");
               }
               os.write(bytes, 0, len);
            }
        } catch (SocketTimeoutException e) {
           cacheFile.delete();
           return "";
        } catch (Throwable e) {
           cacheFile.delete();
           Logger.e("error #1004 : " + e.toString());
           return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignore) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignore) {
                }
            }
        }

        clearOldCache(context);
        return cacheFile.getPath();
    }
}
