// Stand-in for the BLE mesh library and its lights: a test/run double, not the real radio.
package com.lorralix.telinkblemeshlib.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorralix.telinkblemeshlib.MeshNetwork;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * The short addresses (1-255) in use per network, kept in SharedPreferences so they survive a
 * restart. One comma list per network name + password.
 */
public class MeshAddressManager {
    static final int MIN_ADDRESS = 1;
    static final int MAX_ADDRESS = 255;
    private static final String PREFS = "telink_mesh_addresses";

    private static MeshAddressManager instance;
    private Context context;

    private MeshAddressManager() {
    }

    /**
     * The single instance, bound to the given context's application context. With a null context
     * it returns the instance bound earlier, or null if there is none yet.
     */
    public static synchronized MeshAddressManager getInstance(Context context) {
        if (context != null) {
            if (instance == null) instance = new MeshAddressManager();
            Context app = context.getApplicationContext();
            instance.context = app != null ? app : context;
        }
        return instance;
    }

    /** Addresses in use, ascending. */
    public ArrayList<Integer> getExistsAddressList(MeshNetwork network) {
        return new ArrayList<>(read(network));
    }

    /** 1-255 minus the addresses in use, ascending. */
    public ArrayList<Integer> getAvailableAddressList(MeshNetwork network) {
        TreeSet<Integer> used = read(network);
        ArrayList<Integer> list = new ArrayList<>();
        for (int a = MIN_ADDRESS; a <= MAX_ADDRESS; a++) {
            if (!used.contains(a)) list.add(a);
        }
        return list;
    }

    /** Marks an address as in use (used by the stand-in's pairing and device reports). */
    public void add(int address, MeshNetwork network) {
        if (address < MIN_ADDRESS || address > MAX_ADDRESS) return;
        TreeSet<Integer> used = read(network);
        if (used.add(address)) write(network, used);
    }

    public void remove(int address, MeshNetwork network) {
        TreeSet<Integer> used = read(network);
        if (used.remove(address)) write(network, used);
    }

    public void clear(MeshNetwork network) {
        prefs().edit().remove(key(network)).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(MeshNetwork network) {
        return network.getName() + "|" + network.getPassword();
    }

    private TreeSet<Integer> read(MeshNetwork network) {
        TreeSet<Integer> set = new TreeSet<>();
        String list = prefs().getString(key(network), "");
        for (String part : list.split(",")) {
            if (!part.isEmpty()) set.add(Integer.parseInt(part));
        }
        return set;
    }

    private void write(MeshNetwork network, TreeSet<Integer> used) {
        StringBuilder sb = new StringBuilder();
        for (Integer a : used) {
            if (sb.length() > 0) sb.append(',');
            sb.append(a);
        }
        prefs().edit().putString(key(network), sb.toString()).apply();
    }
}
