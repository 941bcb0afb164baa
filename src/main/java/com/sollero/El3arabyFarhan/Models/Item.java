/*
 * Plain value object with four strings exposed only through getters. Gson fills the private fields
 * directly, so any key missing from a JSON entry leaves its getter returning null.
 */
package com.sollero.El3arabyFarhan.Models;

/**
 * One track of assets/data.json; item i describes raw field i.
 */
public class Item {
    private String file;
    private String title;
    private String description;
    private String type;

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
