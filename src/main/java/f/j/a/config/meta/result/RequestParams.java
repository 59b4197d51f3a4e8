/*
 * Serializable parameter holder constructed from an Identifiable and a string list.
 */
package f.j.a.config.meta.result;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 请求参数
 */

public class RequestParams implements Serializable {
    public RequestParams(Identifiable info, ArrayList<String> extraList) {
    }
}
