package constants;

/**
 * Options of a line overlay given in the common (SDK-independent) form.
 */
public class CommonOverlayOptions {
}
