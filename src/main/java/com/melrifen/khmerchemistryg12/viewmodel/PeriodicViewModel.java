/*
 * Builds the periodic table as a list of Periodic objects from ten parallel string-array
 * resources, in which each index stands for one element. The work is done once, in the constructor
 * of the shared instance from getInstance. Callers then read the whole list, or look up one
 * element by its atomic number.
 */
package com.melrifen.khmerchemistryg12.viewmodel;

import android.content.Context;

import com.melrifen.khmerchemistryg12.R;
import com.melrifen.khmerchemistryg12.model.Periodic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PeriodicViewModel {

    private static PeriodicViewModel instance = null;
    private Context myContext;
    private List<Periodic> items;

    public static PeriodicViewModel getInstance(Context myContext) {
        if (instance == null) {
            instance = new PeriodicViewModel(myContext.getApplicationContext());
        }
        return instance;
    }

    public PeriodicViewModel(Context myContext) {
        this.myContext = myContext;

        // A growable list, unlike the fixed-size views of the resource arrays below.
        items = new ArrayList<>();

        List<String> atomic_numbers = Arrays.asList(myContext.getResources().getStringArray(
                R.array.atomic_number));
        List<String> element_names = Arrays.asList(myContext.getResources().getStringArray(
                R.array.element_name));
        List<String> khmer_element_names = Arrays.asList(myContext.getResources().getStringArray(
                R.array.khmer_element_name));
        List<String> element_states = Arrays.asList(myContext.getResources().getStringArray(
                R.array.element_state));

        List<String> element_symbols = Arrays.asList(myContext.getResources().getStringArray(
                R.array.element_symbol));

        List<String> atomic_weights = Arrays.asList(myContext.getResources().getStringArray(
                R.array.atomic_weight));

        List<String> atomic_radius = Arrays.asList(myContext.getResources().getStringArray(
                R.array.atomic_radius));
        List<String> melting_points = Arrays.asList(myContext.getResources().getStringArray(
                R.array.melting_point));
        List<String> boiling_points = Arrays.asList(myContext.getResources().getStringArray(
                R.array.boiling_point));
        List<String> electron_configs = Arrays.asList(myContext.getResources().getStringArray(
                R.array.electron_config));


        // The atomic-number array sets the count, so every other array needs at least as many
        // entries in the same order, or get throws IndexOutOfBoundsException. Extra entries in the
        // other arrays are ignored.
        for (int i = 0; i < atomic_numbers.size(); i++) {
            Periodic p = new Periodic();
            // Only the number is parsed. A non-integer entry throws NumberFormatException and
            // aborts construction, and all the other fields stay strings.
            p.setNumber(Integer.valueOf(atomic_numbers.get(i)));
            p.setName(element_names.get(i));
            p.setKhmer_name(khmer_element_names.get(i));
            p.setState(element_states.get(i));
            p.setSymbol(element_symbols.get(i));
            p.setAtomic_weight(atomic_weights.get(i));
            p.setAtomic_radius(atomic_radius.get(i));
            p.setElectron_config(electron_configs.get(i));
            p.setMelting_point(melting_points.get(i));
            p.setBoiling_point(boiling_points.get(i));
            items.add(p);
        }

    }

    public List<Periodic> getItems() {

        return items;
    }

    /**
     * Maps a 1-based atomic number to a list index, for example 6 gives index 5. This finds the
     * matching element only if the resources list numbers 1, 2, 3 and so on in order. An argument
     * of 0 or above the size throws IndexOutOfBoundsException.
     */
    public Periodic getItem(int periodicNumber) {
        return items.get(periodicNumber - 1);
    }

}
