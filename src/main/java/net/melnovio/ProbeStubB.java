/*
 * An empty class; ProbeRegistry only creates an instance and stores it.
 */
package net.melnovio;

public class ProbeStubB {
}
