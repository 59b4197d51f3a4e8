/*
 * Empty marker interface annotated as public API, declaring no methods.
 */
package im.sdk.core.config.ext;

import im.sdk.core.annotation.PublicApi;

@PublicApi
public interface Tagged {
}
