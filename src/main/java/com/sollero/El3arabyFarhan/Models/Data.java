/*
 * Holds the parsed item list, which stays null if the JSON has no items key.
 */
package com.sollero.El3arabyFarhan.Models;

import java.util.List;

/**
 * The whole of assets/data.json, as Gson reads it.
 */
public class Data {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
