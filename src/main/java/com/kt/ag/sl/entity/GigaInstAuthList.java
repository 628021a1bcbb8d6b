/*
 * Holds GigaInstAuth entries in a public, mutable list whose field shares its element type's name.
 * The add, remove, clear and update methods change that list in place.
 */
package com.kt.ag.sl.entity;

import java.util.ArrayList;
import java.util.List;

public class GigaInstAuthList {

    public List<GigaInstAuth> GigaInstAuth;
    
    public GigaInstAuthList(){
    	GigaInstAuth = new ArrayList<>();
    }
    
    public List<GigaInstAuth> getGigaInstAuth() {
            return GigaInstAuth;
    }

    public void setGigaInstAuth(List<GigaInstAuth> GigaInstAuth) {
            this.GigaInstAuth = GigaInstAuth;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes through either reference are
     * seen by both.
     */
    public GigaInstAuthList(ArrayList<GigaInstAuth> GigaInstAuth) {
            this.GigaInstAuth = GigaInstAuth;
    }

    public void add(GigaInstAuth client) {
            GigaInstAuth.add(client);
    }
    
    public void clear() {
            GigaInstAuth.clear();
    }

    public void remove(GigaInstAuth client) {
            GigaInstAuth.remove(client);
    }
    
    /**
     * Removes the first equal element, then appends n at the end.
     */
    public void update(GigaInstAuth o, GigaInstAuth n) {
            GigaInstAuth.remove(o);
            GigaInstAuth.add(n);
    }
}
