/*
 * Downloads the whole body of a URL on whichever thread runs it. It keeps the bytes as an
 * in-memory stream that another thread can read through getBis after run has finished.
 */
package org.elviro.rastreamentoveicular.tasks;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class LoadUrlImage implements Runnable{

            /**
             * Volatile, so a stream set on the worker thread is visible to the thread that calls
             * getBis. It stays null until a download completes.
             */
            private volatile ByteArrayInputStream bis;
            private String link;
            LoadUrlImage(String link) {
                this.link = link;
            }

            @Override
            public void run() {
                try {
                    URL url = new URL(link);
                    InputStream in = new BufferedInputStream(url.openStream());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int n = 0;
                    // read returns -1 at the end of the stream. Only the n bytes actually read
                    // into the 1024-byte buffer are copied out.
                    while ((n = in.read(buf))!=-1)
                    {
                        out.write(buf, 0, n);
                    }
                    byte[] response = out.toByteArray();
                    bis = new ByteArrayInputStream(response);
                    in.close();
                    out.close();
                } catch (IOException e) {

                }
            }

            public ByteArrayInputStream getBis(){
                return bis;
            }
}
