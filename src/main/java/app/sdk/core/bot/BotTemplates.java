package app.sdk.core.bot;

/**
 * Bot message templates.
 */
public class BotTemplates {

    /**
     * The product list template.
     */
    public static class ProductList {

        /**
         * An entry of the product list.
         */
        public static class Entry {
        }
    }
}
