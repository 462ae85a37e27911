/*
 * Describes a 24-hour lighting schedule as a list of items, each holding an hour, a minute, a
 * brightness and a cct value on a 0–100 scale that two fixed tables convert to and from kelvin.
 * makeTemplateNaturalLight fills one item per hour from per-template kelvin and brightness arrays,
 * turning each kelvin into a cct as it stores it. The static helpers also map Mode values to the
 * integers 1–4 and back.
 */
package com.lorralix.telinkblemeshlib.models;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class NaturalLight {
    public static final String LOG_TAG = "NaturalLight";

    /**
     * Ten fixed pairs from cct to kelvin, with 100 as 2000 K and 0 as 6500 K and uneven steps (45
     * is 4500, 30 is 5000); KELVIN_CT_VALUES holds the exact inverse, so only these ten kelvin
     * values convert without falling back to a default.
     */
    public static HashMap<Integer, Integer> CT_KELVIN_VALUES;
    public static HashMap<Integer, Integer> KELVIN_CT_VALUES;
    static {
        CT_KELVIN_VALUES = new HashMap<>();
        CT_KELVIN_VALUES.put(100,2000);
        CT_KELVIN_VALUES.put(90,2500);
        CT_KELVIN_VALUES.put(80,3000);
        CT_KELVIN_VALUES.put(70,3500);
        CT_KELVIN_VALUES.put(60,4000);
        CT_KELVIN_VALUES.put(45,4500);
        CT_KELVIN_VALUES.put(30,5000);
        CT_KELVIN_VALUES.put(20,5500);
        CT_KELVIN_VALUES.put(10,6000);
        CT_KELVIN_VALUES.put(0,6500);

        KELVIN_CT_VALUES = new HashMap<>();
        KELVIN_CT_VALUES.put(2000,100);
        KELVIN_CT_VALUES.put(2500,90);
        KELVIN_CT_VALUES.put(3000,80);
        KELVIN_CT_VALUES.put(3500,70);
        KELVIN_CT_VALUES.put(4000,60);
        KELVIN_CT_VALUES.put(4500,45);
        KELVIN_CT_VALUES.put(5000,30);
        KELVIN_CT_VALUES.put(5500,20);
        KELVIN_CT_VALUES.put(6000,10);
        KELVIN_CT_VALUES.put(6500,0);
    }

    public enum Template {
        standard, office, healthCare
    }

    /**
     * Gives 1 to 4 for mode1 to mode4, the inverse of getMode.
     */
    public static int getModeValue(Mode mode) {
        int value = 1;
        switch (mode) {
            case mode1:
                value = 1;
                break;
            case mode2:
                value = 2;
                break;
            case mode3:
                value = 3;
                break;
            case mode4:
                value = 4;
                break;
        }
        return value;

    }
    /**
     * Any number other than 1 to 4, such as 0 or 5, falls back to mode1 rather than failing.
     */
    public static Mode getMode(int modeValue) {
        Mode mode = Mode.mode1;
        switch (modeValue) {
            case 1:
                mode = Mode.mode1;
                break;
            case  2:
                mode = Mode.mode2;
                break;
            case 3:
                mode = Mode.mode3;
                break;
            case 4:
                mode = Mode.mode4;
                break;
        }
        return mode;
    }

    public enum Mode {
        mode1, mode2, mode3, mode4
    }

    public static class Item {
        private int hour = 0;
        private int minute = 0;
        private int brightness = 100;
        /**
         * Defaults to 45, which the tables map to 4500 K, the same pair the conversions fall back
         * to when a lookup misses.
         */
        private int cct = 45;

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getBrightness() {
            return brightness;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }

        public int getCct() {
            return cct;
        }

        public void setCct(int cct) {
            this.cct = cct;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        /**
         * Kelvin is not stored but derived from cct on each call, so setKelvin with a value
         * missing from the table stores 45.
         */
        private int getKelvin() {
           return getKelvinFromCct(this.cct);
        }

        private void setKelvin(int kelvin) {
            this.cct = getCctFromKelvin(kelvin);
        }
    }

    /**
     * Returns 4500 unless cct is one of the ten table keys; below Android N (API 24) the lookup is
     * skipped because Map.getOrDefault is not available there, so every call gives 4500.
     */
    public static int getKelvinFromCct(int cct) {
        int kelvin = 4500;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (CT_KELVIN_VALUES != null && CT_KELVIN_VALUES.containsKey(cct)) {
                kelvin = CT_KELVIN_VALUES.getOrDefault(cct, 4500);
            }
        }
        return kelvin;
    }

    /**
     * Mirrors getKelvinFromCct: an unlisted kelvin such as 4200, or any call below API 24, yields
     * 45.
     */
    public static int getCctFromKelvin(int kelvin) {
        int cct = 45;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (KELVIN_CT_VALUES != null && KELVIN_CT_VALUES.containsKey(kelvin)) {
                cct = KELVIN_CT_VALUES.getOrDefault(kelvin, 45);
            }
        }
        return cct;
    }

    public static NaturalLight makeTemplateNaturalLight(Template template) {
        NaturalLight naturalLight = new NaturalLight();
        // Empty only as initial values; each template case replaces both with 24-entry arrays,
        // where index i is hour i.
        int[] kelvins = new int[0];
        int[] bris = new int[0];
        switch (template) {
            case standard: {
                kelvins = new int[] {
                        2000,2000,2500,2500,3000,3000,3500,3500,4000,4500,5000,5500,6000,6500,
                        6000,5500,5000,4500,4000,3500,3000,2500,2000,2000
                };
                bris = new int[] {
                        5,5,10,10,10,10,25,25,25,75,75,100,100,100,
                        100,100,75,75,25,25,10,10,5,5
                };
                break;
            }
            case office: {
                kelvins = new int[] {
                        4500,4500,4500,4500,4500,4500,4500,5000,5000,5500,6000,6000,6000,5500,
                        5500,5000,5000,5000,5000,4500,4500,4500,4500,4500
                };
                bris = new int[] {
                        10,10,10,10,10,10,10,100,100,100,100,100,100,100,
                        100,100,100,100,100,100,100,100,10,10
                };
                break;
            }
            case healthCare:
                kelvins = new int[] {
                        2500,2500,2500,2500,2500,2500,2500,2500,2500,3500,4500,4500,5000,5500,
                        5500,5000,5000,4500,4500,4000,3000,2500,2500,2500
                };
                bris = new int[] {
                        10,10,10,10,10,10,10,10,10,50,75,90,100,100,
                        100,90,80,70,60,50,20,10,10,10
                };
                break;
        }

        // Builds one item per hour with minute left at 0; setKelvin is reachable here because an
        // outer class can use a nested class's private members. Example: standard at hour 9 has
        // kelvins[9] = 4500, stored as cct 45, and bris[9] = 75.
        for (int i = 0; i <= 23; i++) {
            NaturalLight.Item item = new NaturalLight.Item();
            item.setHour(i);
            item.setKelvin(kelvins[i]);
            item.setBrightness(bris[i]);
            naturalLight.items.add(item);
        }
        return naturalLight;
    }

    /**
     * The getter hands out this live list, the one makeTemplateNaturalLight appends to.
     */
    private ArrayList<Item> items = new ArrayList<>();

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    /**
     * Only logs when a table has been set to null; the conversions then return their defaults
     * instead of throwing.
     */
    public NaturalLight() {
        if (CT_KELVIN_VALUES == null) {
            Log.e(LOG_TAG, "CT_KELVIN_VALUES is null");
        }
        if (KELVIN_CT_VALUES == null) {
            Log.e(LOG_TAG, "KELVIN_CT_VALUES is null");
        }
    }
}
