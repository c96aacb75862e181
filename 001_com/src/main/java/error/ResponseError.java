package error;

/**
 * A failed response: the HTTP status code and the error message.
 */
public class ResponseError extends Exception {
    public final int code;

    public ResponseError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
