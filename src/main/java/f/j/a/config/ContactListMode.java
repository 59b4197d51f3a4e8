/*
 * Three contact list modes, each declared with a numeric flag and a name.
 */
package f.j.a.config;

public enum ContactListMode {
    ALL(0,"all"),
    EXPAND(1,"expand"),
    CONTACT(2,"contact");

    ContactListMode(int flag, String name){
    }

}
