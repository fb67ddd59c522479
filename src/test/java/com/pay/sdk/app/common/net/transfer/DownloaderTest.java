/*
 * Checks StringDownloader and FileDownloader on in-memory HTTP entities. The shared listener logs
 * each progress call as "count/current", with " done" on the final one. The log keeps growing
 * across every download in a test.
 */
package com.pay.sdk.app.common.net.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.apache.http.entity.BasicHttpEntity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The string and file downloaders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final List<String> progress = new ArrayList<>();
    private final ProgressListener listener = (count, current, done) -> progress.add(count + "/" + current + (done ? " done" : ""));

    /**
     * Sets the content length to the array length so the downloaders see a known total. One case
     * below overrides it with -1.
     */
    private static BasicHttpEntity entity(byte[] bytes) {
        BasicHttpEntity entity = new BasicHttpEntity();
        entity.setContent(new ByteArrayInputStream(bytes));
        entity.setContentLength(bytes.length);
        return entity;
    }

    @Test
    public void stringDownloaderDecodesAndReportsProgress() throws Exception {
        // 13 bytes in UTF-8: two Chinese characters at 3 bytes each, plus 7 ASCII bytes.
        byte[] bytes = "订单{\"a\":1}".getBytes("UTF-8");
        assertEquals("订单{\"a\":1}", new StringDownloader().readString(entity(bytes), listener, "UTF-8"));
        // One report while reading and one final report, both at 13 of 13.
        assertEquals("[13/13, 13/13 done]", progress.toString());
        // A null entity gives null even with no listener.
        assertNull(new StringDownloader().readString(null, null, "UTF-8"));
    }

    @Test
    public void fileDownloaderAppendsOrOverwrites() throws Exception {
        File file = new File(tmp.getRoot(), "part.bin");
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        // Appending keeps the existing "abc" and adds five bytes.
        new FileDownloader().download(entity("defgh".getBytes("UTF-8")), listener, file.getPath(), true);
        assertEquals("abcdefgh", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // When appending, progress includes the bytes already in the file: 3 + 5 = 8.
        assertEquals("[8/8, 8/8 done]", progress.toString());
        // With append false the old content is replaced.
        new FileDownloader().download(entity("xy".getBytes("UTF-8")), listener, file.getPath(), false);
        assertEquals("xy", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        BasicHttpEntity unknownLength = entity("chunked".getBytes("UTF-8"));
        // A length of -1 means unknown. The whole body must still be written.
        unknownLength.setContentLength(-1);
        new FileDownloader().download(unknownLength, listener, file.getPath(), false);
        assertEquals("chunked", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // A blank path gives null instead of a file.
        assertNull(new FileDownloader().download(entity(new byte[1]), listener, " ", false));
    }
}
