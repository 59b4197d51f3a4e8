/*
 * Plain holder of three public strings: a key, a url and a title.
 */
package app.kit.session;

public class MessageInfo {

    public String key;

    public String url;

    public String title;


}
