package app.card;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of one card element: type, string attributes and properties, per-key priorities
 * and nested child nodes.
 */
public interface CardNode {

    Map<String, String> getAttributes();

    int getPriority(String key);

    List<CardNode> getChildren();

    Map<String, String> getProperty();

    String getType();
}
