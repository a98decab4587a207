/*
 * Wraps a single ServiceEntity as one serializable object; both constructors and the setter just
 * store the reference.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.io.Serializable;

public class ResultItem implements Serializable{
	private ServiceEntity Service;

	public ResultItem() {
	}

	public ResultItem(ServiceEntity service) {
		Service = service;
	}

	public ServiceEntity getService() {
		return Service;
	}

	public void setService(ServiceEntity service) {
		Service = service;
	}
	
}
