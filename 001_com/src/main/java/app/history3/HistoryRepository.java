package app.history3;

/**
 * Source of the stored search and navigation history.
 */
public interface HistoryRepository {
}
