/*
 * Two shared string constants, naming an action and a package.
 */
package nio.face.constant;

public class FaceConstants {
    public static final String FACE_SERVICE_ACTION = "nextev.action.IMAGE_SERVICE";
    public static final String FACE_SERVICE_PKG = "com.nio.image";
}
