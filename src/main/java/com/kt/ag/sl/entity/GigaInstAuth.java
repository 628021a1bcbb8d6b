/*
 * Mutable bean grouping client_key, client_id and client_secret with a GigaProfile and a list of
 * GigaSlaVo entries; each field is read and replaced only through its own getter and setter.
 */
package com.kt.ag.sl.entity;

import java.util.List;

public class GigaInstAuth {
	private String client_key;
	private String client_id;
	private String client_secret;
	private GigaProfile profile;
	
	/**
	 * Unlike the list in ApiInfo, this list starts uninitialized, so getGigaSlavo returns null
	 * until setGigaSlavo is called.
	 */
	private List<GigaSlaVo> gigaSlavo;
	
	public String getClient_key() {
		return client_key;
	}
	public void setClient_key(String client_key) {
		this.client_key = client_key;
	}
	public String getClient_id() {
		return client_id;
	}
	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}
	public String getClient_secret() {
		return client_secret;
	}
	public void setClient_secret(String client_secret) {
		this.client_secret = client_secret;
	}
	public GigaProfile getProfile() {
		return profile;
	}
	public void setProfile(GigaProfile profile) {
		this.profile = profile;
	}
	public List<GigaSlaVo> getGigaSlavo() {
		return gigaSlavo;
	}
	public void setGigaSlavo(List<GigaSlaVo> gigaSlavo) {
		this.gigaSlavo = gigaSlavo;
	}
}
