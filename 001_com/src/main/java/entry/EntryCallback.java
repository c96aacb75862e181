package entry;

/**
 * Told when the entry page's root layout closes or asks for a refresh.
 */
public interface EntryCallback {
    void onClose();

    void onRefresh();
}
