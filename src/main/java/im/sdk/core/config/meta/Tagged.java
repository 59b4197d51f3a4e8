/*
 * Empty interface carrying the PublicApi annotation and declaring no members.
 */
package im.sdk.core.config.meta;

import im.sdk.core.annotation.PublicApi;

@PublicApi
public interface Tagged {
}
