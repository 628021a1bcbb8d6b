/*
 * Holds ApiSla entries in a public, mutable list that add, remove, clear and update change in
 * place.
 */
package com.kt.ag.sl.entity;

import java.util.ArrayList;
import java.util.List;

public class ApiSlaList {
    
    public List<ApiSla> apiSla;
    
    public ApiSlaList(){
    	apiSla = new ArrayList<>();
    }
    
    public List<ApiSla> getapiSla() {
            return apiSla;
    }

    public void setapiSla(List<ApiSla> apiSla) {
            this.apiSla = apiSla;
    }

    public ApiSlaList(ArrayList<ApiSla> apiSla) {
            this.apiSla = apiSla;
    }

    public void add(ApiSla client) {
            apiSla.add(client);
    }
    
    public void clear() {
            apiSla.clear();
    }

    public void remove(ApiSla client) {
            apiSla.remove(client);
    }
    
    /**
     * Drops the first element equal to o, then appends n at the end, so n does not keep o's
     * position. n is added even when o is absent.
     */
    public void update(ApiSla o, ApiSla n) {
            apiSla.remove(o);
            apiSla.add(n);
    }
}
