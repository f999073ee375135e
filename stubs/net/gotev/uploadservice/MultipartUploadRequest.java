// Stand-in for the upload service's multipart request (net.gotev.uploadservice.MultipartUploadRequest,
// version 3). Posts the files and parameters as multipart/form-data with OkHttp on OkHttp's own
// thread, and reports progress, then completion (2xx) or error, to the delegate on the main looper.
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends the request once with one shared OkHttp client, where the library runs it in its
 * background upload service, which can show a notification and retry; nothing here cancels an
 * upload, so onCancelled is never called.
 */
public class MultipartUploadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final String uploadId;
    private final String serverUrl;
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UploadStatusDelegate delegate;
    private int progressPercent;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) {
        this.context = context;
        this.uploadId = uploadId;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) {
        File file = new File(path);
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        // A missing file is not checked here, where the library's addFileToUpload throws
        // FileNotFoundException; the failure only shows when the body is written, and then reaches
        // the delegate through onError.
        body.addFormDataPart(parameterName, file.getName(), RequestBody.create(MediaType.parse(contentType), file));
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        body.addFormDataPart(name, value);
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /**
     * Starts the upload and returns its id at once.
     */
    public String startUpload() {
        Request request = new Request.Builder().url(serverUrl).post(new ProgressBody(body.build())).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ServerResponse serverResponse = new ServerResponse(response.body() != null ? response.body().string() : null);
                if (response.isSuccessful()) {
                    report(serverResponse, null, null);
                } else {
                    report(null, serverResponse, new IOException("Upload failed with HTTP " + response.code()));
                }
                response.close();
            }
        });
        return uploadId;
    }

    private void report(final ServerResponse completed, final ServerResponse failed, final Exception exception) {
        final UploadInfo info = new UploadInfo(uploadId, progressPercent);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate == null) {
                    return;
                }
                if (completed != null) {
                    delegate.onCompleted(context, info, completed);
                } else {
                    delegate.onError(context, info, failed, exception);
                }
            }
        });
    }

    private void progress(int percent) {
        if (percent == progressPercent) {
            return;
        }
        progressPercent = percent;
        final UploadInfo info = new UploadInfo(uploadId, percent);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onProgress(context, info);
                }
            }
        });
    }

    // Counts the bytes written to the connection and reports the percent sent.
    private class ProgressBody extends RequestBody {
        private final RequestBody delegateBody;

        ProgressBody(RequestBody delegateBody) {
            this.delegateBody = delegateBody;
        }

        @Override
        public MediaType contentType() {
            return delegateBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegateBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        progress((int) (written * 100 / total));
                    }
                }
            });
            delegateBody.writeTo(counting);
            counting.flush();
        }
    }
}
