/*
 * Holds InstAuth entries in a public, mutable list. The list is read and replaced through
 * getinstAuth and setinstAuth and edited in place by add, remove, clear and update.
 */
package com.kt.ag.sl.entity;

import java.util.ArrayList;
import java.util.List;

public class InstAuthList {
    
    public List<InstAuth> instAuth;
    
    public InstAuthList(){
    	instAuth = new ArrayList<>();
    }
    
    public List<InstAuth> getinstAuth() {
            return instAuth;
    }

    public void setinstAuth(List<InstAuth> instAuth) {
            this.instAuth = instAuth;
    }

    public InstAuthList(ArrayList<InstAuth> instAuth) {
            this.instAuth = instAuth;
    }

    public void add(InstAuth client) {
            instAuth.add(client);
    }
    
    public void clear() {
            instAuth.clear();
    }

    public void remove(InstAuth client) {
            instAuth.remove(client);
    }
    
    /**
     * Removes the first match equal to o and appends n at the end, so n loses o's position.
     */
    public void update(InstAuth o, InstAuth n) {
            instAuth.remove(o);
            instAuth.add(n);
    }
}
