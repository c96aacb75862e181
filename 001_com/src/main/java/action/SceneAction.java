package action;

/**
 * Action an app registers for a scene event type (notice bar, map marker or operation message).
 */
public interface SceneAction {
}
