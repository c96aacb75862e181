package c.t.m.location;

/**
 * Outcome of uploading a reflow's local files.
 */
public enum UploadResult {
    UPLOAD_SUCCESS,
    UPLOAD_NO_FILE,
    UPLOAD_ERROR;

    public boolean isSuccess() {
        return this != UPLOAD_ERROR;
    }
}
