/*
 * Constructing it creates a ProbeRegistry and keeps no reference to it.
 */
package net.melnovio;

public class ProbeLoader {

    public ProbeLoader() {
        new ProbeRegistry();
    }

}
