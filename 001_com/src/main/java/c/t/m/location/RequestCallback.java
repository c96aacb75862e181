package c.t.m.location;

/**
 * Outcome of one upload request, with the server's answer or the reason it failed.
 */
public interface RequestCallback {
    void onSuccess(String msg);

    void onFailure(String msg);
}
