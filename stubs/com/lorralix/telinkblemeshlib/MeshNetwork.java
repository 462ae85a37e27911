// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib;

import java.util.Objects;

/** A mesh network: the name the lights advertise and the password they log in with. */
public class MeshNetwork {
    /** The network every light ships on (and returns to after resetNetwork). */
    public static final MeshNetwork factory = new MeshNetwork("Srm@7478@a", "475869");

    private final String name;
    private final String password;

    /** A null name or password is taken as "". */
    public MeshNetwork(String name, String password) {
        this.name = name == null ? "" : name;
        this.password = password == null ? "" : password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    /** True when a light with this name and password belongs to this network. */
    boolean owns(MeshRadio.Light light) {
        return name.equals(light.networkName) && password.equals(light.networkPassword);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MeshNetwork)) return false;
        MeshNetwork other = (MeshNetwork) o;
        return name.equals(other.name) && password.equals(other.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, password);
    }

    @Override
    public String toString() {
        return "MeshNetwork(" + name + ")";
    }
}
