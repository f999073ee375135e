// Stand-in for the upload service's upload state (net.gotev.uploadservice.UploadInfo, with the
// shortened names c() = progress in percent and g() = upload id).
package net.gotev.uploadservice;

public class UploadInfo {
    private final String uploadId;
    private final int progressPercent;

    UploadInfo(String uploadId, int progressPercent) {
        this.uploadId = uploadId;
        this.progressPercent = progressPercent;
    }

    public int c() {
        return progressPercent;
    }

    public String g() {
        return uploadId;
    }
}
