package com.privilia.ec.model.config;

/**
 * Stand-in for the shop platform's group of system settings (table system_group), which no
 * registry serves.
 */
public class SystemGroup {

	private Long id;

	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
