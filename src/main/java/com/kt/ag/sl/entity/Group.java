/*
 * Describes a group by id, a Y/N flag, a string of group lists, nested child Group objects and one
 * SlaVo, all held in mutable fields.
 */
package com.kt.ag.sl.entity;

import java.util.List;

public class Group {

  private String groupId;
  
  private String groupLists;
  private String groupYN;
  
  /**
   * Being a list of Group, this field lets groups nest to any depth. It is separate from the
   * groupLists string and starts null.
   */
  private List<Group> groupList;
  private SlaVo groupSla;

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public String getGroupLists() {
    return groupLists;
  }

  public void setGroupLists(String groupLists) {
    this.groupLists = groupLists;
  }

  public String getGroupYN() {
    return groupYN;
  }

  public void setGroupYN(String groupYN) {
    this.groupYN = groupYN;
  }

  public List<Group> getGroupList() {
    return groupList;
  }

  public void setGroupList(List<Group> groupList) {
    this.groupList = groupList;
  }

  public SlaVo getGroupSla() {
    return groupSla;
  }

  public void setGroupSla(SlaVo groupSla) {
    this.groupSla = groupSla;
  }
}
