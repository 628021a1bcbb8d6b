/*
 * Holds GigaSlaMapVo entries, not GigaSlaVo, in a public mutable list that add, remove, clear and
 * update change in place.
 */
package com.kt.ag.sl.entity;

import java.util.ArrayList;
import java.util.List;

public class GigaSlaVoList {

    public List<GigaSlaMapVo> gigaSla;
    
    public GigaSlaVoList(){
    	gigaSla = new ArrayList<>();
    }
    
    public List<GigaSlaMapVo> getGigaSla() {
            return gigaSla;
    }

    public void setGigaSla(List<GigaSlaMapVo> gigaSla) {
            this.gigaSla = gigaSla;
    }

    public GigaSlaVoList(ArrayList<GigaSlaMapVo> gigaSla) {
            this.gigaSla = gigaSla;
    }

    public void add(GigaSlaMapVo client) {
    	gigaSla.add(client);
    }
    
    public void clear() {
    	gigaSla.clear();
    }

    public void remove(GigaSlaMapVo client) {
    	gigaSla.remove(client);
    }
    
    /**
     * Removes the first element equal to o and appends n at the end, so the order shifts. n is
     * added even if o is missing.
     */
    public void update(GigaSlaMapVo o, GigaSlaMapVo n) {
    	gigaSla.remove(o);
    	gigaSla.add(n);
    }
}
