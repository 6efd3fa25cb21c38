/*
 * Kinds of status media, used to pick a share MIME type.
 */
package app.status;

public enum MediaType {
    PICTURE,
    VIDEO
}
