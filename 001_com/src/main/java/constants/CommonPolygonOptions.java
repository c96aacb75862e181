package constants;

/**
 * Options of a polygon overlay given in the common (SDK-independent) form.
 */
public class CommonPolygonOptions {
}
