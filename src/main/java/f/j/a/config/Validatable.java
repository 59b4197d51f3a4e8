package f.j.a.config;

/**
 * 规范有效性验证接口
 *
 */

public interface Validatable<T> extends Requester {

    /**
     * 验证数据是否有效
     * @return true 有效
     */
    boolean isValid();
}
