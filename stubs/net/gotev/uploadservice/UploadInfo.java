// Stand-in for the upload service's upload state (net.gotev.uploadservice.UploadInfo: the
// progress in percent and the upload id).
package net.gotev.uploadservice;

public class UploadInfo {
    private final String uploadId;
    private final int progressPercent;

    UploadInfo(String uploadId, int progressPercent) {
        this.uploadId = uploadId;
        this.progressPercent = progressPercent;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public String getUploadId() {
        return uploadId;
    }
}
