package app.protocol.attachment;

import sdk.support.app.model.ServiceAttachment;

/**
 * A commodity (product) the user sends; it is audited like text.
 */
public class CommodityAttachment extends ServiceAttachment {
}
