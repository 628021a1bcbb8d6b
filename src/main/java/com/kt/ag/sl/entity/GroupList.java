/*
 * Holds Group entries in a public list, created empty by the no-argument constructor or taken
 * as-is from the caller's ArrayList.
 */
package com.kt.ag.sl.entity;

import java.util.ArrayList;
import java.util.List;

public class GroupList {
    
    public List<Group> group;
    
    public GroupList(){
    	group = new ArrayList<>();
    }
    
    public GroupList(ArrayList<Group> group) {
      this.group = group;
    }

    /**
     * @return the group
     */
    public List<Group> getGroup() {
      return group;
    }

    /**
     * @param group the group to set
     */
    public void setGroup(List<Group> group) {
      this.group = group;
    }

    public void add(Group client) {
            group.add(client);
    }
    
    public void clear() {
            group.clear();
    }

    public void remove(Group client) {
            group.remove(client);
    }
    
    /**
     * Removes the first element equal to o via equals, then appends n last. When o is absent, only
     * the append happens.
     */
    public void update(Group o, Group n) {
            group.remove(o);
            group.add(n);
    }
}
