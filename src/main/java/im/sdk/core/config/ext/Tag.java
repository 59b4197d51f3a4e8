package im.sdk.core.config.ext;

/**
 * 标记接口
 */

public interface Tag {
}
