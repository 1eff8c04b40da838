package com.privilia.ec.service.config;

import com.privilia.ec.model.config.SystemGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the shop platform's system configuration service, which no registry serves: reads
 * the tables system_group and system_config of stubs/system_config.sql.
 */
@Service("systemConfigService")
public class SystemConfigService {

	private static final String GET_GROUP_SQL = "select id, name from system_group where id = ?";

	private static final String GET_CONFIG_SQL = "select name, value from system_config where group_id = ?";

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public SystemGroup getSystemGroup(Long id) {
		return jdbcTemplate.queryForObject(GET_GROUP_SQL, new Object[] { id },
				new BeanPropertyRowMapper<SystemGroup>(SystemGroup.class));
	}

	/**
	 * The name to value map of the group's settings.
	 */
	public HashMap<String, String> getForHashMap(SystemGroup group) {
		HashMap<String, String> config = new HashMap<String, String>();
		List<Map<String, Object>> rows = jdbcTemplate.queryForList(GET_CONFIG_SQL, group.getId());
		for (Map<String, Object> row : rows) {
			config.put((String) row.get("name"), (String) row.get("value"));
		}
		return config;
	}
}
