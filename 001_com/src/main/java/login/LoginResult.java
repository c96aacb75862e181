package login;

/**
 * Result of a QR-code login step: status 0 carries the QR image in imageData, status 1 means the
 * user is logged in.
 */
public class LoginResult {
    public final int status;
    public final String imageData;

    public LoginResult(int status, String imageData) {
        this.status = status;
        this.imageData = imageData;
    }

    public int getStatus() {
        return status;
    }

    public String getImageData() {
        return imageData;
    }
}
