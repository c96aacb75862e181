package com.tencent.tai.pal.error;

/**
 * Error code context
 *
 * first 1~2 digit (for example: 10, 30): represent different module, see
 * {@link com.tencent.tai.pal.error.ErrorCodeContext.ErrorCodeGenerator}
 */
public interface ErrorCodeContext {

    /**
     * Shared generator. It adds nothing to the interface defaults, so createErrorCode is plain
     * concatenation.
     */
    DefaultErrorCodeGenerator GENERATOR = new DefaultErrorCodeGenerator();

    /**
     * @return error code
     */
    String getCode();

    /**
     * @return error description
     */
    String getMessage();

    /**
     * Responsible for generate error code
     */
    interface ErrorCodeGenerator {
        /**
         * Default prefix for all not defined
         */
        String DEFAULT_ERROR_PREFIX = "50";

        /**
         * Generate client error code
         */
        String CLIENT_ERROR_PREFIX = "10";

        /**
         * Generate service end error code
         */
        String SERVICE_ERROR_PREFIX = "20";

        /**
         * Generate IPC error code
         */
        String IPC_ERROR_PREFIX = "30";

        /**
         * Generate Plugin error code
         */
        String PLUGIN_ERROR_PREFIX = "40";

        /**
         * Joins the parts with no separator or padding, e.g. "10" + "003" gives "10003". A null
         * part becomes the text "null".
         */
        default String createErrorCode(String prefix, String suffix) {
            return prefix + suffix;
        }
    }

    class DefaultErrorCodeGenerator implements ErrorCodeGenerator {
    }
}
