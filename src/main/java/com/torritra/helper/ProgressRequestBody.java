/*
 * Streams a file into an OkHttp request in 8 KB chunks, labelling it with the wildcard image type
 * and reporting a whole-number percentage to an optional listener after each chunk.
 */
package com.torritra.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request body of a picture file that tells its listener how much of it has been sent.
 */
public class ProgressRequestBody extends RequestBody {

    public interface UploadProgressListener {
        void onProgressUpdate(int percentage);
    }

    private final File file;
    private final UploadProgressListener listener;

    public ProgressRequestBody(File file, UploadProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        // This must match the bytes writeTo sends, because both read the same file length.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long sent = 0;
        byte[] buffer = new byte[8192];
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                sent += read;
                // The guard skips reporting for an empty file, where dividing by zero would throw.
                // The multiplication comes first so the result keeps its precision; for a
                // 20000-byte file, the first chunk gives 100*8192/20000 = 40, truncated from
                // 40.96.
                if (listener != null && total > 0) {
                    listener.onProgressUpdate((int) (100 * sent / total));
                }
            }
        }
    }
}
