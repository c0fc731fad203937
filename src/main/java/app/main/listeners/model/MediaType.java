/*
 * Declares four media kinds: IMAGE, VIDEO, AUDIO and OTHER.
 */
package app.main.listeners.model;

public enum MediaType {
    IMAGE, VIDEO, AUDIO, OTHER
}
