/*
 * Empty marker interface with no methods or constants declared.
 */
package im.sdk.core.config.meta;

public interface Tag {
}
