-- Stand-in for the shop platform's system configuration tables, read by
-- com.privilia.ec.service.config.SystemConfigService. Group 2 holds the agent job's paths.
CREATE TABLE IF NOT EXISTS system_group (
	id BIGINT PRIMARY KEY,
	name VARCHAR(100) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS system_config (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	group_id BIGINT NOT NULL,
	name VARCHAR(100) NOT NULL,
	value VARCHAR(500),
	UNIQUE KEY group_name (group_id, name)
) DEFAULT CHARSET=utf8mb4;

INSERT IGNORE INTO system_group (id, name) VALUES (2, 'agent');
INSERT IGNORE INTO system_config (group_id, name, value) VALUES
	(2, 'agent.caturl', 'http://www.example.com/agent/'),
	(2, 'agent.dir', 'output/agent/main_directory.xml'),
	(2, 'agent.item', 'output/agent/items/');
