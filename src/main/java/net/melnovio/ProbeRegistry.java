/*
 * Each new registry fills its public list with one new instance of each of the five stub classes,
 * through an instance initializer run at construction.
 */
package net.melnovio;

import java.util.ArrayList;
import java.util.List;

public class ProbeRegistry {

    public List<Object> probes = new ArrayList<>();

    {
        probes.add(new ProbeStubA());
        probes.add(new ProbeStubB());
        probes.add(new ProbeStubC());
        probes.add(new ProbeStubD());
        probes.add(new ProbeStubE());
    }

}
