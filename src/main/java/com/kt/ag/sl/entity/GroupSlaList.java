/*
 * Holds GroupSla entries in a public, mutable list that the add, remove, clear and update methods
 * change in place.
 */
package com.kt.ag.sl.entity;

import java.util.ArrayList;
import java.util.List;

public class GroupSlaList {
	
	public List<GroupSla> groupSla;

	public GroupSlaList(){
		groupSla = new ArrayList<>();
    }
    
    /**
     * Keeps the caller's ArrayList by reference, so changes made through either side are shared.
     */
    public GroupSlaList(ArrayList<GroupSla> groupSla) {
            this.groupSla = groupSla;
    }

    /**
     * @return the groupSla
     */
    public List<GroupSla> getGroupSla() {
      return groupSla;
    }

    /**
     * @param groupSla the groupSla to set
     */
    public void setGroupSla(List<GroupSla> groupSla) {
      this.groupSla = groupSla;
    }

    public void add(GroupSla client) {
            groupSla.add(client);
    }
    
    public void clear() {
            groupSla.clear();
    }

    public void remove(GroupSla client) {
            groupSla.remove(client);
    }
    
    /**
     * Drops the first equal element, then appends n at the end.
     */
    public void update(GroupSla o, GroupSla n) {
            groupSla.remove(o);
            groupSla.add(n);
    }
}
