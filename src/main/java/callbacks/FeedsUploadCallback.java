package callbacks;

/** Told when a post upload (run by the upload service) has finished. */
public interface FeedsUploadCallback {
    void callBackFeedsupload(boolean isUploaded, String message, String data);
}
