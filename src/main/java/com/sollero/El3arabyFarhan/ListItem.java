/*
 * Pairs a display name with an int image value for one list entry; the constructor sets both, and
 * the getters and setters read or replace them.
 */
package com.sollero.El3arabyFarhan;

public class ListItem {
    public String Name;
    int imag;

    // Constructor To create an Item
    ListItem(String name, int imag){
        this.Name = name;
        this.imag = imag;
    }

    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public int getImag() {
        return imag;
    }
    public void setImag(int imag) {
        this.imag = imag;
    }

}
