/*
 * A plain mutable holder for one element's fields, filled through its setters and read through its
 * getters; no method checks or converts a value. The atomic number is the only int field. Every
 * other field, the measured quantities included, is a String, so no arithmetic is done on them
 * here.
 */
package com.melrifen.khmerchemistryg12.model;

/**
 * One element of the periodic table, as read from the parallel resource arrays.
 */
public class Periodic {
    /**
     * In the shown tests, element 26 sits in list row 25, one row below its number.
     */
    private int number;
    /**
     * In the shown tests, a state outside the three known ones gets a not-available colour and
     * label elsewhere.
     */
    private String name, khmer_name, state, symbol, atomic_weight, atomic_radius, electron_config,
            melting_point, boiling_point;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKhmer_name() {
        return khmer_name;
    }

    public void setKhmer_name(String khmer_name) {
        this.khmer_name = khmer_name;
    }

    public String getState() {
        return state;
    }

    /**
     * Because the object is mutable, a change to a shared instance shows in every list row and
     * page that reads it, which PeriodicTest relies on.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAtomic_weight() {
        return atomic_weight;
    }

    public void setAtomic_weight(String atomic_weight) {
        this.atomic_weight = atomic_weight;
    }

    public String getAtomic_radius() {
        return atomic_radius;
    }

    public void setAtomic_radius(String atomic_radius) {
        this.atomic_radius = atomic_radius;
    }

    public String getElectron_config() {
        return electron_config;
    }

    public void setElectron_config(String electron_config) {
        this.electron_config = electron_config;
    }

    public String getMelting_point() {
        return melting_point;
    }

    public void setMelting_point(String melting_point) {
        this.melting_point = melting_point;
    }

    public String getBoiling_point() {
        return boiling_point;
    }

    public void setBoiling_point(String boiling_point) {
        this.boiling_point = boiling_point;
    }
}
